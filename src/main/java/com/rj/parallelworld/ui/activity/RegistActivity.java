/*
 * Runs the registration screen, which checks an account name, a phone number and a code sent to
 * that phone with the presenter, one field at a time. Three boolean flags hold the check results.
 * Editing a field clears its flag, and the presenter's checkAccount, checkPhone and checkCode
 * callbacks set or clear them again. Each of those paths ends in judgeRegistBtn, which redraws the
 * matching tick icon and enables the register button only when all three flags hold and the
 * agreement view is selected. Checks are sent when the soft keyboard hides or the background is
 * tapped. A successful regist callback saves the user, logs in to chat and opens the main screen.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.RegistContract;
import com.rj.parallelworld.ui.presenter.RegistPresenter;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.utils.SoftKeyBoardListener;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class RegistActivity extends ToolbarActivity<RegistPresenter> implements RegistContract.Display {

    /**
     * Launches this screen from the caller's Context without passing any extras.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, RegistActivity.class));
    }

    /**
     * View fields are filled by RegistActivity_ViewBinding and nulled again by its unbind, so they
     * are only usable between those two calls.
     */
    AppCompatEditText etAccount;
    AppCompatEditText etPhone;
    AppCompatEditText etCode;
    TimerTextView ttvTimer;
    View vCheck;
    TextView tvProtocol1;
    TextView tvProtocol2;
    TextView tvRegistAndLogin;
    LinearLayout llToLogin;
    LinearLayout mRootView;
    ImageView ivAccount;
    ImageView ivPhone;
    ImageView ivCode;
    TextView tvClick;
    TextView tvBack;

    /**
     * 账号、手机号、验证码是否已校验通过
     */
    boolean isAccountEnable, isPhoneEnable, isCodeEnable;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * Wires listeners on the bound fields and dereferences them, so binding must already have run.
     */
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
                // Any edit, even retyping the same text, voids the earlier check, and the account
                // is not checked again until the keyboard hides or the background is tapped.
                isAccountEnable = false;
                judgeRegistBtn(1);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code was checked for the old number, so it is voided too.
                isPhoneEnable = false;
                isCodeEnable = false;
                judgeRegistBtn(2);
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
                String accountCode = s.toString().trim();
                // The get-code timer shows only while the code field is blank, so typing a single
                // digit hides it and clearing the field brings it back.
                ttvTimer.setVisibility(TextUtils.isEmpty(accountCode) ? View.VISIBLE : View.GONE);
                isCodeEnable = false;
                judgeRegistBtn(3);
            }
        });

        // Hiding the keyboard is the trigger for checks, and only the field that has focus at that
        // moment is sent. For example, typing a phone number and closing the keyboard calls
        // checkPhone with the trimmed number.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                String account = etAccount.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // When nothing has focus, findFocus gives null, instanceof is false and no request
                // is made.
                View findFocus = getWindow().getDecorView().findFocus();
                if (findFocus instanceof EditText) {
                    final int id = findFocus.getId();
                    LogUtils.i("tag", "id = " + id + "\n" +
                            "etAccount = " + R.id.etAccount + "\n" +
                            "etPhone = " + R.id.etPhone + "\n" +
                            "etCode = " + R.id.etCode);
                    switch (id) {
                        case R.id.etAccount:
                            getPresenter().checkAccount(account);
                            break;
                        case R.id.etPhone:
                            getPresenter().checkPhone(phone);
                            break;
                        case R.id.etCode:
                            // The code is checked together with the current phone number and the
                            // registration type as a string, so a code is only valid for the
                            // number it was sent to.
                            getPresenter().checkCode(phone, Constants.TYPE_REGIST + "", code);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The phone field refuses focus until the account has passed its check. Focus returns to
        // the account field with the cursor at the end of its text.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (!isAccountEnable) {
                        etPhone.clearFocus();
                        etPhone.setCursorVisible(false);
                        etAccount.requestFocus();
                        etAccount.setSelection(etAccount.getText().toString().length());
                    }else {
                        etPhone.setCursorVisible(true);
                    }
                }
            }
        });
    }

    /**
     * 判断注册按钮是否可用
     */
    private void judgeRegistBtn(int type) {
        // The type chooses which tick icon to redraw: 1 account, 2 phone, 3 code. Type 0, which
        // the checkbox uses, redraws no icon and only updates the button.
        switch (type) {
            case 1:
                ivAccount.setVisibility(isAccountEnable ? View.VISIBLE : View.GONE);
                break;
            case 2:
                ivPhone.setVisibility(isPhoneEnable ? View.VISIBLE : View.GONE);
                break;
            case 3:
                ivCode.setVisibility(isCodeEnable ? View.VISIBLE : View.GONE);
                break;
        }
        // disable is true when any condition fails, so the button is enabled only when all
        // four conditions hold.
        boolean disable = !vCheck.isSelected() || !isAccountEnable || !isPhoneEnable || !isCodeEnable;
        tvRegistAndLogin.setEnabled(!disable);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ttvTimer:
                // A code is requested only once both the account and the phone have passed.
                // Otherwise the tap is ignored with no message.
                if (isAccountEnable && isPhoneEnable) {
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.s(getString(R.string.login_text_9));
                        return;
                    }
                    getPresenter().getCode(phone, Constants.TYPE_REGIST);
                }
                break;
            case R.id.vCheck:
            // The box and its text label toggle the same selected state, which is the fourth
            // condition for the button.
            case R.id.tvClick:
                boolean selected = vCheck.isSelected();
                vCheck.setSelected(!selected);
                judgeRegistBtn(0);
                break;
            case R.id.tvProtocol1:
                WebViewWithUrlActivity.start(getContext(),
                        "https://app.example:12101/app/report/helpCenter/getUserProtocol");
                break;
            case R.id.tvProtocol2:
                WebViewWithUrlActivity.start(getContext(),
                        "https://app.example:12101/app/report/helpCenter/getPrivacyProtocol");
                break;
            case R.id.tvRegistAndLogin:
                String account1 = etAccount.getText().toString().trim();
                String phone1 = etPhone.getText().toString().trim();
                String accountCode1 = etCode.getText().toString().trim();
                String recommendCode = "";
                // The button can only be tapped once every flag holds, but the current field texts
                // are read again here and sent without a fresh check.
                getPresenter().regist("1", account1, phone1, accountCode1, recommendCode);
                break;
            case R.id.llToLogin:
                finish();
                break;
            case R.id.mRootView:
                // Tapping the background checks the account again while it is unchecked and not
                // blank. This works even when the keyboard never hides.
                if (!isAccountEnable) {
                    String account = etAccount.getText().toString().trim();
                    if (!TextUtils.isEmpty(account)) {
                        getPresenter().checkAccount(account);
                    }
                }
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public RegistPresenter createPresenter() {
        return new RegistPresenter();
    }

    /**
     * 检查账户
     */
    @Override
    public void checkAccount(String s) {
        // Only "success" and "faile" change the flag. Any other string leaves it as it was, but
        // the icon and button are still redrawn.
        switch (s) {
            case "success":
                AppUtil.hideSoftKeyboard(mRootView);
                isAccountEnable = true;
                break;
            case "faile":
                isAccountEnable = false;
                break;
        }
        judgeRegistBtn(1);
    }

    @Override
    public void checkPhone(String s) {
        switch (s) {
            case "success":
                AppUtil.hideSoftKeyboard(mRootView);
                isPhoneEnable = true;
                break;
            case "faile":
                isPhoneEnable = false;
                break;
        }
        judgeRegistBtn(2);
    }

    @Override
    public void checkCode(String s) {
        // Unlike the account and phone checks, any reply other than "success" is shown as a toast
        // and clears the flag.
        if ("success".equals(s)) {
            AppUtil.hideSoftKeyboard(mRootView);
            isCodeEnable = true;
        } else {
            ToastUtil.s(s);
            isCodeEnable = false;
        }
        judgeRegistBtn(3);
    }

    @Override
    public void getCode(String s) {
        // The reply text is ignored, and the countdown starts once the request has succeeded.
        ttvTimer.start();
    }

    @Override
    public void regist(UserInfoBean userInfo) {
        // The user info is saved before the chat login and the switch to the main screen, and this
        // activity does not finish itself here.
        SPManager.setUserInfo(userInfo);
        ToastUtil.s(getString(R.string.login_success));
        // Logs in to NIM as the login screen and the app's start do, so chat works straight away.
        NIMClient.getService(AuthService.class).login(new LoginInfo(userInfo.getAccid(), userInfo.getToken()));
        MainActivity.start(getContext(), true);
    }
}
