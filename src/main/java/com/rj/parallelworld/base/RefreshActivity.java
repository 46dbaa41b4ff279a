/*
 * Subclasses call initRecyclerView and initRefreshLayout once their layout is set. A pull then
 * runs onRefresh and the subclass's loadData. The spinner is stopped either by setLoadData, when
 * the data arrives, or by onRequestFinish. Load more is switched off, so each reload replaces the
 * whole list.
 */
package com.rj.parallelworld.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.parallelworld.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

/**
 * The activity twin of RefreshFragment: a list in R.id.mRecyclerView, pull to refresh in
 * R.id.mRefreshLayout, and loadData() for each (re)load.
 */
public abstract class RefreshActivity<P extends IBasePresenter> extends ToolbarActivity<P> {
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * The layout must contain R.id.mRecyclerView, and the list's item animator must be a
     * SimpleItemAnimator, as the default one is. Turning change animations off lets a changed item
     * redraw in place, without a cross-fade.
     */
    protected void initRecyclerView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    protected void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // A layout without a refresh view is allowed; this method and the others then do nothing
        // with it.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    RefreshActivity.this.onRefresh();
                }
            });
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            // The argument 0 is the delay, so the spinner closes at once.
            mRefreshLayout.finishRefresh(0);
        }
    }

    public void setLoadData(BaseQuickAdapter adapter, List<?> data) {
        // The spinner stops before the adapter swaps in the new list.
        finishRefresh();
        adapter.setNewData(data);
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // Runs after the base handling, so the spinner stops whenever a request ends, even one
        // that never reaches setLoadData.
        finishRefresh();
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        loadData();
    }

    public abstract void loadData();
}
