/*
 * Login screen with a password mode and an SMS-code mode, toggled by the same link. Two text
 * watchers enable the login button only when both fields are non-blank. On entry, a stored user
 * whose IM status does not need a fresh login is sent straight to MainActivity. Otherwise a login
 * goes first through the presenter, whose result reaches login, then through the IM login. Only
 * after the IM login succeeds are the push alias, the account cache and the stored user set, and
 * MainActivity started.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.LoginContract;
import com.rj.parallelworld.ui.presenter.LoginPresenter;
import com.rj.parallelworld.utils.DemoCache;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.RegistUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

public class LoginActivity extends ToolbarActivity<LoginPresenter> implements LoginContract.Display {
    AppCompatEditText etAccount;
    AppCompatEditText etPassword;
    TimerTextView ttvTimer;
    TextView tvLogin;
    TextView tvCodeLogin;
    LinearLayout llRegist;
    LinearLayout llChangePwd;

    /**
     * Whether each field holds any non-blank text, kept up to date by the watchers.
     */
    boolean isHasAccount, isHasPwd;

    /**
     * It starts at 1, but initialize calls changeLoginType, which flips it, so the screen opens in
     * code mode (2).
     */
    int loginType = 1;

    /**
     * A static flag set by start, so it keeps the value from the most recent start call, not one
     * per instance.
     */
    public static boolean mIsCloseActs;

    public static void start(Context context, boolean isCloseActs) {
        Intent intent = new Intent(context, LoginActivity.class);
        mIsCloseActs = isCloseActs;
        // Clearing the task leaves this screen as the only activity.
        if (isCloseActs) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = s.toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty.
                isHasAccount = !TextUtils.isEmpty(account);
                judgeLoginBtn();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString().trim();
                isHasPwd = !TextUtils.isEmpty(pwd);
                judgeLoginBtn();
            }
        });

        UserInfoBean user = SPManager.getUserInfo();
        StatusCode status = NIMClient.getStatus();
        LogUtils.i("StatusCode", "ShouldReLogin = " + status.shouldReLogin());
        // The user is forwarded without touching the form; changeLoginType below still runs on
        // this instance.
        if (user != null && !status.shouldReLogin()) {
            LogUtils.logBean("用户信息", user);
            MainActivity.start(getContext(), true);
        }
        changeLoginType();
    }

    private void judgeLoginBtn() {
        tvLogin.setEnabled(isHasAccount && isHasPwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ttvTimer:
                // A code is requested only if checkPhone accepts the number.
                String phone = etAccount.getText().toString().trim();
                if (RegistUtils.checkPhone(getContext(), phone)) {
                    getPresenter().getCode(phone, Constants.TYPE_CODE_LOGIN);
                }
                break;
            case R.id.tvCodeLogin:
                changeLoginType();
                break;
            case R.id.tvLogin:
                String account = etAccount.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                if (loginType == 1) {
                    // In password mode the account fills both the third and fourth arguments and
                    // the password the fifth. In code mode only the fourth gets the account, the
                    // seventh gets the typed code, and the eighth gets the code type as a string.
                    getPresenter().login(loginType, 1, account, account, pwd, "", "", "");
                } else if (loginType == 2) {
                    getPresenter().login(loginType, 1, "", account, "", "", pwd, Constants.TYPE_CODE_LOGIN + "");
                }
                break;
            case R.id.llRegist:
                RegistActivity.start(getContext());
                break;
            case R.id.llChangePwd:
                LoginChangePwd1Activity.start(getContext());
                break;
        }
    }

    private void changeLoginType() {
        // Each call flips between the two modes; there is no third value.
        if (loginType == 1) {   //用验证码登录
            loginType = 2;
            etAccount.setHint(getString(R.string.login_text_9));
            etPassword.setHint(getString(R.string.login_text_10));
            tvCodeLogin.setText(getString(R.string.login_text_11));

            // Code mode uses a phone keypad for the account and a number pad for the code.
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);

            ttvTimer.setVisibility(View.VISIBLE);
        } else {    //用密码登录
            loginType = 1;
            etAccount.setHint(getString(R.string.login_text_1));
            etPassword.setHint(getString(R.string.login_text_2));
            tvCodeLogin.setText(getString(R.string.login_text_3));

            // Only the switch back to password mode clears this field, so a typed code is not kept
            // as a password.
            etPassword.setText("");

            etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            ttvTimer.setVisibility(View.GONE);
            // Cancels any running countdown so that it does not continue while the button is
            // hidden.
            ttvTimer.cancel();
        }
    }

    @Override
    public void getCode(String data) {
        ToastUtil.s(getString(R.string.send_success));
        // The countdown starts only after the presenter reports the code as sent.
        ttvTimer.start();
    }

    @Override
    public void login(UserInfoBean data) {
        // The dialog stays up during the IM login, and each of the three callback paths hides it.
        showProgressDialog();
        LoginInfo info = new LoginInfo(data.getAccid(), data.getToken());
        loginYunXin(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Integer.parseInt throws on a non-numeric accid, in which case the dialog stays
                // up and the user is not saved.
                JPushInterface.setAlias(getContext(), Integer.parseInt(data.getAccid()), data.getAccid()); //设置Alias
                hideProgressDialog();
                DemoCache.setAccount(data.getAccid());
                // The user is saved only after the IM login succeeds, so the auto-forward in
                // initialize only applies to accounts that have fully logged in.
                SPManager.setUserInfo(data);
                MainActivity.start(getContext(), true);
            }

            @Override
            public void onFailed(int i) {
                hideProgressDialog();
                LogUtils.i("onFailed", "code = " + i);
                ToastUtil.s(getString(R.string.login_faile));
            }

            @Override
            public void onException(Throwable throwable) {
                hideProgressDialog();
                LogUtils.i("onException", "exception = " + throwable.getMessage());
                ToastUtil.s(getString(R.string.login_faile));
            }
        });
    }

    /**
     * 登录进云信
     */
    public static AbortableFuture<LoginInfo> loginYunXin(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        // Static and free of activity state, so it can be called from anywhere. login is still
        // called even when the log shows a null service.
        AuthService authService = NIMClient.getService(AuthService.class);
        LogUtils.i("AuthService", "AuthService = " + (authService == null ? " = null" : " != null"));
        AbortableFuture<LoginInfo> abortableFuture = authService.login(loginInfo);

        // Each result of the IM login is forwarded unchanged to the caller's callback.
        abortableFuture.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                callback.onSuccess(loginInfo);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onException(throwable);
            }
        });

        // The future is returned so the caller can abort the login; login in this class does not
        // keep it.
        return abortableFuture;
    }

}
