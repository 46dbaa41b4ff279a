/*
 * Runs the first step of resetting a forgotten password. Clicks reach onClick through the view
 * binding. A send-code click checks the phone and asks the presenter for a code of type
 * TYPE_SET_PWD. A next click checks phone and code and asks the presenter to verify them. The
 * presenter answers through getCode, which starts the resend timer, and through checkCode, which
 * on "success" opens step 2 and closes this screen.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.ui.contract.LoginChangePwd1Contract;
import com.rj.parallelworld.ui.presenter.LoginChangePwd1Presenter;
import com.rj.parallelworld.utils.RegistUtils;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * Forgotten password, step 1: the phone gets a code, and once the server accepts the code step 2
 * opens with both.
 */
public class LoginChangePwd1Activity extends ToolbarActivity<LoginChangePwd1Presenter> implements LoginChangePwd1Contract.Display {

    /**
     * Assigned by LoginChangePwd1Activity_ViewBinding and set back to null by its unbind.
     */
    LinearLayout mRootView;
    ImageView ivBack;
    AppCompatEditText etPhone;
    AppCompatEditText etCode;
    TimerTextView ttvSendCode;
    TextView tvNext;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginChangePwd1Activity.class));
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns no builder. The root layout gets its status bar padding in initialize instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_change_pwd1;
    }

    @Override
    protected void initialize() {
        // mRootView must already be bound when this runs, or there is nothing to pad.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
    }

    public void onClick(View view) {
        // The phone is read and trimmed before the switch, so it is computed on every click, the
        // back click included.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ttvSendCode:
                // No request is made unless RegistUtils.checkPhone accepts the trimmed number.
                if (RegistUtils.checkPhone(getContext(), phone)) {
                    getPresenter().getCode(phone, Constants.TYPE_SET_PWD);
                }
                break;
            case R.id.tvNext:
                String code = etCode.getText().toString().trim();
                if (RegistUtils.checkPhone(getContext(), phone) && RegistUtils.checkCode(getContext(), code)) {
                    // TYPE_SET_PWD goes as a string here, but as the constant itself in getCode.
                    // Step 2 sends the same type again with the new password.
                    getPresenter().checkCode(phone, Constants.TYPE_SET_PWD + "", code);
                }
                break;
        }
    }

    @Override
    public LoginChangePwd1Presenter createPresenter() {
        return new LoginChangePwd1Presenter();
    }

    @Override
    public void getCode(String s) {
        ToastUtil.s(getString(R.string.send_success));
        // The countdown starts only once the presenter reports that the send went through, not on
        // the click itself.
        ttvSendCode.start();
    }

    /**
     * Receives "success" or the server's message.
     */
    @Override
    public void checkCode(String s) {
        if ("success".equals(s)) {
            // Phone and code are read from the fields again at this moment and handed to step 2 as
            // intent extras.
            LoginChangePwd2Activity.start(getContext(), etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            finish();
        } else {
            // Any answer other than the exact string "success" is shown as a toast as it stands.
            ToastUtil.s(s);
        }
    }
}
