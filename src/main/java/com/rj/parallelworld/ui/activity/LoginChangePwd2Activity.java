/*
 * Runs the second step of the reset: the new password is typed twice and submitted. onClick
 * validates both entries with RegistUtils.checkPwd. It then passes them to the presenter's
 * changePwd, together with the phone and code that step 1 put into the intent. The answer arrives
 * in changePwd, which shows a toast and closes this screen.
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
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.LoginChangePwd2Contract;
import com.rj.parallelworld.ui.presenter.LoginChangePwd2Presenter;
import com.rj.parallelworld.utils.RegistUtils;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * Forgotten password, step 2: sets the new password with the phone and code from step 1, then
 * goes back to login.
 */
public class LoginChangePwd2Activity extends ToolbarActivity<LoginChangePwd2Presenter> implements LoginChangePwd2Contract.Display {

    /**
     * Assigned by LoginChangePwd2Activity_ViewBinding and set back to null by its unbind.
     */
    LinearLayout mRootView;
    ImageView ivBack;
    AppCompatEditText etPwd1;
    AppCompatEditText etPwd2;
    TextView tvSubmit;

    /**
     * The extra keys "phone" and "code" must match the keys onClick reads back.
     */
    public static void start(Context context, String phone, String code) {
        Intent intent = new Intent(context, LoginChangePwd2Activity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns no builder; initialize gives the root layout its status bar padding instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_change_pwd2;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                String pwd1 = etPwd1.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                // Nothing is sent unless checkPwd accepts both trimmed entries.
                if (RegistUtils.checkPwd(getContext(), pwd1, pwd2)) {
                    // Phone and code come from the intent, since this screen has no field for
                    // them. The same TYPE_SET_PWD as in step 1 is sent as a string, and the last
                    // argument is the fixed "1".
                    getPresenter().changePwd(getIntent().getStringExtra("phone"), Constants.TYPE_SET_PWD + "",
                            getIntent().getStringExtra("code"), pwd1, pwd2, "1");
                }
                break;
        }
    }

    @Override
    public LoginChangePwd2Presenter createPresenter() {
        return new LoginChangePwd2Presenter();
    }

    @Override
    public void changePwd(UserInfoBean data) {
        // The returned UserInfoBean is not read. Step 1 has already finished itself, so finishing
        // here returns to whatever screen lay below it.
        ToastUtil.s(getString(R.string.set_success));
        finish();
    }
}
