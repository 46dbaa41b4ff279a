/*
 * Edits one text setting of a team, and mType chooses which one. start packs the type, current
 * text, team id and owner into the intent. initialize picks the title, prefills the edit box and
 * enables submit only for non-blank text. On submit, types 1 and 2 send the trimmed text to the
 * presenter's changeTeamDetail in different argument slots. Type 3 sends it to changeTeamRemark
 * along with the owner. All three pass the current user's account id from SPManager. The success
 * callbacks show a toast, post a team-detail change event and close the screen, and the remark
 * path also notifies the chat library.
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
import com.rj.parallelworld.ui.contract.ChangeTeamTextContract;
import com.rj.parallelworld.ui.presenter.ChangeTeamTextPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.utils.ToastUtil;

public class ChangeTeamTextActivity extends ToolbarActivity<ChangeTeamTextPresenter> implements ChangeTeamTextContract.Display {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_team_text;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    LinearLayout mRootView;
    ImageView ivBack;
    TextView tvSubmit, tvTitle;
    AppCompatEditText etContent;
    String mNameStr, mTid, mOwner;
    /**
     * Selects the edit: 1 and 2 go to changeTeamDetail, 3 to changeTeamRemark.
     */
    int mType;

    public static void start(Context context, int type, String nameStr, String tid, String owner) {
        Intent intent = new Intent(context, ChangeTeamTextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("nameStr", nameStr);
        intent.putExtra("tid", tid);
        intent.putExtra("owner", owner);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // A missing extra gives 0, which shows the third title and matches no case on submit.
        mType = getIntent().getIntExtra("type", 0);
        mNameStr = getIntent().getStringExtra("nameStr");
        mTid = getIntent().getStringExtra("tid");
        mOwner = getIntent().getStringExtra("owner");
        // Title choice: type 1 uses team_text_13, type 2 uses team_text_14, and any other value, 3
        // or 0 included, uses team_text_15.
        tvTitle.setText(mType == 1 ? getString(R.string.team_text_13) : mType == 2 ? getString(R.string.team_text_14) : getString(R.string.team_text_15));
        etContent.setText(mNameStr);
        etContent.setSelection(etContent.length());
        String content = etContent.getText().toString().trim();
        // Sets the initial submit state for the prefilled text, because the watcher only fires on
        // later edits.
        tvSubmit.setEnabled(!TextUtils.isEmpty(content));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same trim rule as above: whitespace-only input disables submit.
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
                String content = etContent.getText().toString().trim();
                // For a type other than 1, 2 or 3 this switch matches nothing, so the click sends
                // no request.
                switch (mType) {
                    case 1:
                        // The text goes in the third argument and the other three detail arguments
                        // are empty strings.
                        getPresenter().changeTeamDetail(mTid, SPManager.getUserInfo().getAccid(), content, "", "", "");
                        break;
                    case 2:
                        // Here the text goes in the fifth argument instead, with the other detail
                        // arguments empty.
                        getPresenter().changeTeamDetail(mTid, SPManager.getUserInfo().getAccid(), "", "", content, "");
                        break;
                    case 3:
                        // Passes the owner given to start, or null if that extra was missing.
                        getPresenter().changeTeamRemark(mTid, SPManager.getUserInfo().getAccid(), content, mOwner);
                        break;
                }
                break;
        }
    }

    @Override
    public ChangeTeamTextPresenter createPresenter() {
        return new ChangeTeamTextPresenter();
    }

    @Override
    public void changeTeamDetail(String s) {
        ToastUtil.s(getString(R.string.change_success));
        EventBusUtils.post(MEventBus.CHANGE_TEAM_DETAIL, null);
        finish();
    }

    @Override
    public void changeTeamRemark(String s) {
        ToastUtil.s(getString(R.string.change_success));
        // notify the app and the chat UI that the team remark changed
        EventBusUtils.post(MEventBus.CHANGE_TEAM_DETAIL, null);
        com.netease.nim.uikit.EventBusUtils.post(10010, null);
        // Finishing after the posts lets subscribers refresh before this screen closes.
        finish();
    }
}
