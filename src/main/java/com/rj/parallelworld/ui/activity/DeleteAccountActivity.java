/*
 * Confirms account deletion with an SMS code. The phone field is prefilled with the stored user's
 * number. The user requests a code, and submit first has the code verified, then asks the
 * presenter to delete the account. Two text watchers track whether the phone and code fields are
 * non-empty, and submit is enabled only while both are. On success, the presenter calls back
 * getCode, checkCode and deleteAccount in that order.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.DeleteAccountContract;
import com.rj.parallelworld.ui.presenter.DeleteAccountPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.TimerTextView;
import com.softgarden.baselibrary.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class DeleteAccountActivity extends ToolbarActivity<DeleteAccountPresenter> implements DeleteAccountContract.Display {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.ttvTimer)
    TimerTextView ttvTimer;
    @BindView(R.id.tvCodeTip)
    TextView tvCodeTip;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    /**
     * Set by the two text watchers and combined in judgeNextBtn.
     */
    boolean isHasPhone;
    boolean isHasCode;

    public static void start(Context context){
        context.startActivity(new Intent(context,DeleteAccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }
    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(),mRootView);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                isHasPhone = !TextUtils.isEmpty(phone);
                judgeNextBtn();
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
                String text = s.toString().trim();
                // The timer button shows only while the code field is empty and disappears once
                // any code is typed.
                ttvTimer.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                isHasCode = !TextUtils.isEmpty(text);
                judgeNextBtn();
            }
        });

        // 加载当前用户信息
        UserInfoBean bean = SPManager.getUserInfo();
        // setText fires the phone watcher, so isHasPhone is already set before the user edits
        // anything; setSelection puts the cursor at the end.
        etPhone.setText(bean.getPhone());
        etPhone.setSelection(bean.getPhone().length());
    }

    /**
     * Recomputed after each edit to either field.
     */
    private void judgeNextBtn() {
        tvSubmit.setEnabled(isHasPhone && isHasCode);
    }

    @OnClick({R.id.tvBack, R.id.ttvTimer, R.id.tvSubmit})
    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.ttvTimer:
                // An empty phone number shows a hint toast and sends no request.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.s(getString(R.string.login_text_9));
                    return;
                }
                getPresenter().getCode(phone, Constants.TYPE_DELETE_ACCOUNT);
                break;
            case R.id.tvSubmit:
                phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Here the type is passed as text, while getCode receives the raw constant.
                getPresenter().checkCode(phone, "" + Constants.TYPE_DELETE_ACCOUNT, code);
                break;
        }
    }

    @Override
    public DeleteAccountPresenter createPresenter() {
        return new DeleteAccountPresenter();
    }

    @Override
    public void getCode(String message) {
        // The countdown starts only after the code request has been answered.
        ttvTimer.start();
    }

    @Override
    public void checkCode(String message) {
        // Only the exact reply "success" goes on to deletion, which re-reads both fields; any
        // other message is shown as a toast.
        if("success".equals(message)) {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            getPresenter().deleteAccount(SPManager.getUserInfo().getAccid(),phone,code);
        } else {
            ToastUtil.s(message);
        }
    }

    @Override
    public void deleteAccount(String message) {
        // The event carries no payload; the screen closes right after posting it.
        EventBusUtils.post(MEventBus.DELETE_ACCOUNT_SUCCESS, null);
        finish();
    }
}
