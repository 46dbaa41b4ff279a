/*
 * Lists the users the saved user has blocked and lets a row be unblocked. initialize sets up the
 * list and adapter, wires the row delete button and calls onRefresh; loadData asks
 * BlackListPresenter for the list by the saved user's accid, and the presenter answers through
 * getBlackList or, after a delete, through deleteBlackList.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.BlackListAdapter;
import com.rj.parallelworld.base.RefreshActivity;
import com.rj.parallelworld.bean.BlackListBean;
import com.rj.parallelworld.ui.contract.BlackListContract;
import com.rj.parallelworld.ui.presenter.BlackListPresenter;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * The users the saved user has blocked. llDelete on a row takes that user off the list.
 */
public class BlackListActivity extends RefreshActivity<BlackListPresenter> implements BlackListContract.Display {

    LinearLayout mRootView;
    ImageView ivBack;

    /**
     * Created in initialize; the delete handler reads the tapped row's BlackListBean from it by
     * position.
     */
    BlackListAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // No toolbar builder is given; the layout carries its own back button, ivBack, handled in
        // onClick.
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new BlackListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llDelete) {
                    // relationType 1 is the blacklist and value 0 cancels it, as P2PDetailActivity
                    // sets it with value 1.
                    BlackListBean bean = mAdapter.getData().get(position);
                    // The first id is the saved user's, the second the blocked user's on the
                    // tapped row.
                    getPresenter().deleteBlackList(SPManager.getUserInfo().getAccid(), bean.getAccId(), "1", "0");
                }
            }
        });
        // Starts the first load as soon as the screen is set up.
        onRefresh();
    }

    @Override
    public void loadData() {
        getPresenter().getBlackList(SPManager.getUserInfo().getAccid());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void getBlackList(List<BlackListBean> list) {
        setLoadData(mAdapter, list);
    }

    @Override
    public void deleteBlackList(String s) {
        ToastUtil.s(getString(R.string.delete_success));
        // The list is fetched again rather than removing the row locally, so it matches the server
        // after the delete.
        onRefresh();
    }
}
