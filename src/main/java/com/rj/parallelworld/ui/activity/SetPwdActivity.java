/*
 * Screen where the logged-in user sets a password by typing it twice and entering a code sent to
 * the stored phone number. Three text watchers each keep one flag for their input and call
 * judgeBtn. judgeBtn shows a mismatch tip and enables submit only when every input is filled and
 * both passwords match. Clicks send the presenter a request for a code or for saving the password.
 * Its callbacks start the resend timer or close the screen.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.SetPwdContract;
import com.rj.parallelworld.ui.presenter.SetPwdPresenter;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

public class SetPwdActivity extends ToolbarActivity<SetPwdPresenter> implements SetPwdContract.Display {


    /**
     * These fields are package-private because SetPwdActivity_ViewBinding assigns them directly
     * from the same package.
     */
    LinearLayout mRootView;
    ImageView ivBack;

    AppCompatEditText etPwd1;
    AppCompatEditText etPwd2;

    TextView tvPwdTip;
    TextView tvCodeTip;

    AppCompatEditText etCode;
    TimerTextView ttvSendCode;
    TextView tvSubmit;


    /**
     * Each flag is true when the trimmed text of its input is non-empty, so input made only of
     * spaces counts as empty.
     */
    boolean isHasPwd1, isHasPwd2, isHasCode;

    UserInfoBean mUserInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns null rather than a configured builder; the layout supplies its own ivBack, which
        // the binding wires to onClick.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }


    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // mUserInfo supplies the phone number for both presenter calls, so it is read here before
        // any click can use it.
        mUserInfo = SPManager.getUserInfo();

        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd1 = s.toString().trim();
                isHasPwd1 = !TextUtils.isEmpty(pwd1);
                // The argument says which input changed. Values 1 and 2 also refresh the password
                // tip, while 3 only refreshes the buttons.
                judgeBtn(1);
            }
        });
        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd2 = s.toString().trim();
                isHasPwd2 = !TextUtils.isEmpty(pwd2);
                judgeBtn(2);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                isHasCode = !TextUtils.isEmpty(code);
                judgeBtn(3);
            }
        });
    }

    /**
     * Example: pwd1 "abc" and pwd2 "abd" set the mismatch tip and keep submit disabled. Changing
     * pwd2 to "abc" clears the tip, and submit enables once the code is also non-empty.
     */
    private void judgeBtn(int which) {
        String pwd1 = etPwd1.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        if (which == 1 || which == 2) {
            if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                tvPwdTip.setText("");
            } else {
                if (!pwd1.equals(pwd2))
                    tvPwdTip.setText(getString(R.string.setting_set_pwd_text_7));
                else
                    tvPwdTip.setText("");
            }
        }

        tvSubmit.setEnabled(isHasPwd1 && isHasPwd2 && isHasCode && pwd1.equals(pwd2));
        // The send-code view is hidden once any code is typed and shown again when the code field
        // is emptied.
        ttvSendCode.setVisibility(isHasCode ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ttvSendCode:
                getPresenter().getCode(mUserInfo.getPhone(), Constants.TYPE_SET_PWD);
                break;
            case R.id.tvSubmit:
                String pwd1 = etPwd1.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                String code = etCode.getText().toString().trim();

                // Only an over-long code is rejected here. "1234567" (7 characters) shows the tip
                // and stops, while "123456" or a shorter code clears the tip and is sent on.
                if (code.length() > 6) {
                    tvCodeTip.setText(getString(R.string.setting_change_pwd_text_8));
                    return;
                } else
                    tvCodeTip.setText("");

                // The type constant is sent as a string in this call, while getCode receives it
                // unchanged.
                getPresenter().setPwd(mUserInfo.getPhone(), Constants.TYPE_SET_PWD + "", code, pwd1, pwd2, "1");
                break;

        }
    }

    @Override
    public SetPwdPresenter createPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    public void setPwd(UserInfoBean data) {
        ToastUtil.s(getString(R.string.set_success));
        finish();
    }

    @Override
    public void getCode(String msg) {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the view is tapped.
        ttvSendCode.start();
    }
}
