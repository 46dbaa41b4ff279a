/*
 * Edits the remark for one account pair. start packs the two account ids and the current remark
 * into the intent, and initialize reads them back and fills the edit box. The submit click hands
 * the trimmed text to the presenter. On success the presenter calls changeRemark, which shows a
 * toast, posts change notices on the app's and the chat library's event buses and closes the
 * screen. The view fields are filled by ChangeRemarkActivity_ViewBinding, which also routes the
 * back and submit clicks to onClick.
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
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.ui.contract.ChangeRemarkContract;
import com.rj.parallelworld.ui.presenter.ChangeRemarkPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ToastUtil;

public class ChangeRemarkActivity extends ToolbarActivity<ChangeRemarkPresenter> implements ChangeRemarkContract.Display {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_remark;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    LinearLayout mRootView;
    ImageView ivBack;
    AppCompatEditText etRemark;
    TextView tvSubmit;
    /**
     * Values read from the intent extras in initialize; each is null if the caller left that extra
     * out.
     */
    String mAccId, mFaccId, mRemarkStr;

    public static void start(Context context, String accId, String faccId, String remarkStr) {
        Intent intent = new Intent(context, ChangeRemarkActivity.class);
        intent.putExtra("accId", accId);
        intent.putExtra("faccId", faccId);
        intent.putExtra("remarkStr", remarkStr);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mAccId = getIntent().getStringExtra("accId");
        mFaccId = getIntent().getStringExtra("faccId");
        mRemarkStr = getIntent().getStringExtra("remarkStr");
        etRemark.setText(mRemarkStr);
        // Moves the cursor after the prefilled text; a null remark leaves the box empty and the
        // cursor at 0.
        etRemark.setSelection(etRemark.length());
        String content = etRemark.getText().toString().trim();
        // Sets the submit state once for the prefilled text, because the watcher below only reacts
        // to later edits; a blank or all-space remark disables submit.
        tvSubmit.setEnabled(!TextUtils.isEmpty(content));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same trim rule on every edit, so "  " trims to empty and disables
                // submit while "a " keeps it enabled.
                String content = editable.toString().trim();
                tvSubmit.setEnabled(!TextUtils.isEmpty(content));

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                // The text is trimmed again here, so leading and trailing spaces never reach the
                // presenter.
                String remarkStr = etRemark.getText().toString().trim();
                getPresenter().changeRemark(mAccId, mFaccId, remarkStr);
                break;
        }
    }

    @Override
    public ChangeRemarkPresenter createPresenter() {
        return new ChangeRemarkPresenter();
    }

    @Override
    public void changeRemark(String s) {
        ToastUtil.s(getString(R.string.change_success));
        // notify the app and the chat UI that the remark changed
        EventBusUtils.post(MEventBus.CHANGE_REMARK, null);
        com.netease.nim.uikit.EventBusUtils.post(10003, null);
        // Closes only after both events are posted, so listeners learn of the change before this
        // screen goes away.
        finish();
    }
}
