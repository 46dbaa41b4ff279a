/*
 * Lets the saved user move their account to a new phone number. initialize attaches one text
 * watcher to the old phone, new phone and code fields and prefills the old phone from the stored
 * user; judgeBtn then keeps the submit button in step with those fields. The send button checks
 * the new phone and asks ChangePhonePresenter for a code, and submit sends all four values. The
 * presenter answers through getCode, which starts the countdown, and changePhone, which saves the
 * new phone in the stored user and closes the screen.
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
import com.rj.parallelworld.ui.contract.ChangePhoneContract;
import com.rj.parallelworld.ui.presenter.ChangePhonePresenter;
import com.rj.parallelworld.utils.RegistUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * Moves the account to a new phone: the password, the old phone (prefilled with the stored one),
 * the new phone and a code sent to the new phone. The stored user then holds the new phone.
 */
public class ChangePhoneActivity extends ToolbarActivity<ChangePhonePresenter> implements ChangePhoneContract.Display {

    LinearLayout mRootView;
    ImageView ivBack;
    AppCompatEditText etPwd;
    AppCompatEditText etOldPhone;
    AppCompatEditText etNewPhone;
    AppCompatEditText etCode;
    TimerTextView ttvSendCode;
    TextView tvSubmit;

    /**
     * Stored user loaded in initialize; changePhone updates this object and writes it back through
     * SPManager.
     */
    UserInfoBean mUserInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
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
        // The password field gets no watcher, as judgeBtn does not read it.
        etOldPhone.addTextChangedListener(watcher);
        etNewPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        mUserInfo = SPManager.getUserInfo();
        // The watchers are already attached, so this prefill runs judgeBtn by itself, and the
        // stored phone counts toward enabling submit.
        etOldPhone.setText(mUserInfo.getPhone());
        judgeBtn();
    }

    /**
     * Submit needs both phones and the code; the password is checked by the server only when the
     * account has one.
     */
    private void judgeBtn() {
        tvSubmit.setEnabled(!TextUtils.isEmpty(etOldPhone.getText().toString().trim())
                && !TextUtils.isEmpty(etNewPhone.getText().toString().trim())
                && !TextUtils.isEmpty(etCode.getText().toString().trim()));
    }

    public void onClick(View view) {
        // Read once up front because both the send-code and submit branches use it.
        String newPhone = etNewPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ttvSendCode:
                // No code request is made for a new phone that fails checkPhone.
                if (RegistUtils.checkPhone(getContext(), newPhone)) {
                    getPresenter().getCode(newPhone, Constants.TYPE_CHANGE_PHONE);
                }
                break;
            case R.id.tvSubmit:
                getPresenter().changePhone(etPwd.getText().toString().trim(), etOldPhone.getText().toString().trim(),
                        newPhone, etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    public void getCode(String s) {
        // The countdown starts on the presenter's answer, not on the click.
        ttvSendCode.start();
    }

    @Override
    public void changePhone(String s) {
        // Later screens that read the stored user then use the new number; ChangePwdActivity, for
        // one, sends its code to the stored phone.
        mUserInfo.setPhone(etNewPhone.getText().toString().trim());
        SPManager.setUserInfo(mUserInfo);
        ToastUtil.s(getString(R.string.change_success));
        finish();
    }
}
