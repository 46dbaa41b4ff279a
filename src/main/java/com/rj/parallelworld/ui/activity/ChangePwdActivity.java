/*
 * Lets the saved user change their password using the old password, two copies of the new one and
 * a code sent to the stored phone. One text watcher on all four fields reruns judgeBtn, which sets
 * the mismatch tip, whether submit is enabled and whether the send button shows. Send asks
 * ChangePwdPresenter for a code, and the getCode answer starts the countdown. Submit first checks
 * the code length, then sends all fields, and the changePwd answer closes the screen.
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
import com.rj.parallelworld.ui.contract.ChangePwdContract;
import com.rj.parallelworld.ui.presenter.ChangePwdPresenter;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * Changes the saved user's password: the old password, the new one twice, and a code sent to the
 * user's phone.
 */
public class ChangePwdActivity extends ToolbarActivity<ChangePwdPresenter> implements ChangePwdContract.Display {

    LinearLayout mRootView;
    ImageView ivBack;

    /**
     * etPwd1 holds the old password; etPwd2 and etPwd3 hold the new one and its repeat, which
     * judgeBtn compares.
     */
    AppCompatEditText etPwd1;
    AppCompatEditText etPwd2;
    AppCompatEditText etPwd3;

    TextView tvPwdTip;
    /**
     * Shows the code-length message from onClick; cleared when a submit passes that check.
     */
    TextView tvCodeTip;

    AppCompatEditText etCode;
    TimerTextView ttvSendCode;
    TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeBtn();
            }
        };
        etPwd1.addTextChangedListener(watcher);
        etPwd2.addTextChangedListener(watcher);
        etPwd3.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // Runs once with empty fields, so submit starts disabled and the send button visible.
        judgeBtn();
    }

    /**
     * As in SetPwdActivity: the tip shows while both new passwords are filled and differ, submit
     * needs every field and matching new passwords, and a typed code hides the send button.
     */
    private void judgeBtn() {
        String pwd1 = etPwd1.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        String pwd3 = etPwd3.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        boolean differ = !TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(pwd3) && !pwd2.equals(pwd3);
        tvPwdTip.setText(differ ? getString(R.string.setting_set_pwd_text_7) : "");
        // Example: pwd2 "abc" with pwd3 empty gives no tip, since differ needs both filled, yet
        // submit stays off because "abc" differs from ""; pwd3 is never checked for emptiness on
        // its own.
        tvSubmit.setEnabled(!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(code) && pwd2.equals(pwd3));
        ttvSendCode.setVisibility(TextUtils.isEmpty(code) ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ttvSendCode:
                // The code goes to the phone in the stored user, which ChangePhoneActivity updates
                // after a number change.
                getPresenter().getCode(SPManager.getUserInfo().getPhone(), Constants.TYPE_CHANGE_PWD);
                break;
            case R.id.tvSubmit:
                String code = etCode.getText().toString().trim();
                // Only an upper bound is checked: "1234567" (7 characters) shows the tip and sends
                // nothing, while "123456" goes through; an empty code cannot get here because
                // judgeBtn keeps submit disabled.
                if (code.length() > 6) {
                    tvCodeTip.setText(getString(R.string.setting_change_pwd_text_8));
                    return;
                }
                tvCodeTip.setText("");
                getPresenter().changePwd(etPwd1.getText().toString().trim(), etPwd2.getText().toString().trim(),
                        etPwd3.getText().toString().trim(), code);
                break;
        }
    }

    @Override
    public ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    public void getCode(String s) {
        // The countdown starts on the presenter's answer, not on the click.
        ttvSendCode.start();
    }

    @Override
    public void changePwd(String s) {
        ToastUtil.s(getString(R.string.change_success));
        finish();
    }
}
