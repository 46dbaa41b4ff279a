/*
 * Base fragment that runs pull-to-refresh and page-by-page loading for a list shown in a
 * SmartRefreshLayout and a RecyclerView backed by a BaseQuickAdapter. A pull resets mPage to
 * PageStart and calls lazyLoad; an adapter load-more request increments mPage and calls lazyLoad.
 * The subclass passes each result to setLoadMore, which replaces the list on the first page,
 * appends on later pages and uses the page size to decide whether more can be loaded.
 * initRefreshLayout and initRecyclerView look views up through getView(), so they must run after
 * the view exists. While resumed it registers with EventBus and forwards events to the mEventBus
 * hook.
 */
package com.rj.parallelworld.base;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.parallelworld.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.softgarden.baselibrary.base.BaseLazyFragment;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.EmptyUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分页加载和刷新
 * 设置分页起始值{@link #setPageStart(int)}
 */

public abstract class RefreshFragment<P extends IBasePresenter> extends BaseLazyFragment<P> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Expected page size; a result shorter than this ends paging in handleLoadMore.
     */
    public int PAGE_COUNT = 10;
    /**
     * Number of the first page; while mPage equals it, the next result replaces the list instead
     * of being appended.
     */
    protected int PageStart = 1;
    /**
     * Page being requested; onRefresh resets it and onLoadMoreRequested increments it, both before
     * lazyLoad.
     */
    protected int mPage = 1;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected int emptyType;
    private BaseQuickAdapter mAdapter;
    private boolean enableEmptyView = false;

    /**
     * Stays null when the layout has no mRefreshLayout view, and then every refresh helper below
     * does nothing. Layout load-more is turned off because paging goes through the adapter's
     * load-more in handleLoadMore.
     */
    protected void initRefreshLayout() {
        mRefreshLayout = getView().findViewById(R.id.mRefreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setDisableContentWhenLoading(true);
            mRefreshLayout.setDisableContentWhenRefresh(true);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    RefreshFragment.this.onRefresh();
                }
            });
        }
    }

    public void setPageCount(int pageCount) {
        PAGE_COUNT = pageCount;
    }

    public void setPageStart(int pageStart) {
        PageStart = pageStart;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    /**
     * Needs the layout to contain mRecyclerView with a SimpleItemAnimator; turning off change
     * animations stops a row from flashing when it alone is updated.
     */
    protected void initRecyclerView() {
        mRecyclerView = getView().findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    protected void addItemDecoration(@ColorRes int colorId) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), colorId)));
        }
    }

    /**
     * size is given in dp and converted to pixels for the screen density before the divider is
     * built.
     */
    protected void addItemDecoration(@ColorRes int colorId, int size/*dp*/) {
        if (mRecyclerView != null) {
            ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(ContextCompat.getColor(getActivity(), colorId), DisplayUtil.dip2px(getActivity(), size));
            mRecyclerView.addItemDecoration(colorDividerDecoration);
        }
    }

    protected void addItemDecoration() {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#CCCCCC")));
        }
    }

    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }


    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(0);
        }
    }

    public void setEnableEmptyView(boolean enableEmptyView) {
        this.enableEmptyView = enableEmptyView;
    }

    public void setEnableEmptyView(boolean enableEmptyView, int emptyType) {
        this.enableEmptyView = enableEmptyView;
        this.emptyType = emptyType;
    }

    public void setLoadData(BaseQuickAdapter adapter, List<?> data) {
        setLoadData(adapter, data, emptyType);
    }

    /**
     * Sets a whole list without paging. It closes the refresh header, replaces the adapter data,
     * and asks for the empty view when EmptyUtil reports the list empty;
     * setHeaderFooterEmpty(true, true) keeps the header and footer visible next to the empty view.
     */
    public void setLoadData(BaseQuickAdapter adapter, List<?> data, int emptyType) {
        this.mAdapter = adapter;
        this.emptyType = emptyType;
        adapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        adapter.setNewData(data);
        if (EmptyUtil.isEmpty(data)) {
            setEmptyView(adapter);
        }
    }

    public void setLoadMore(BaseQuickAdapter adapter, List<?> data) {
        setLoadMore(adapter, data, emptyType);
    }

    /**
     * When initRecyclerView has not set mRecyclerView, nothing happens, and the refresh header is
     * not closed either.
     */
    public void setLoadMore(BaseQuickAdapter adapter, List<?> data, int emptyType) {
        if (mRecyclerView != null) {
            setLoadMore(mRecyclerView, adapter, data, emptyType);
        }
    }

    public void setLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, List<?> data, int emptyType) {
        this.mAdapter = adapter;
        this.emptyType = emptyType;
        adapter.setHeaderFooterEmpty(true, true);
        finishRefresh();

        // With PageStart 1 and mPage 1 the data replaces the list, so a refresh drops old items.
        // After one load-more request mPage is 2 and non-empty data is appended instead.
        if (mPage == PageStart) {
            adapter.setNewData(data);
            if (EmptyUtil.isEmpty(data)) {
                setEmptyView(adapter);
            }
        } else {
            if (data != null && !data.isEmpty()) {
                adapter.addData(data);
            }
        }
        // Runs in both cases so the load-more footer always reflects the newest page.
        handleLoadMore(recyclerView, adapter, data);
    }


    public void handleLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, List<?> data) {
        // With PAGE_COUNT 10, null data or a page of 7 items ends paging, while a full page of 10
        // enables load-more and makes this fragment the listener again. A last page of exactly 10
        // items therefore leads to one more request, which returns fewer items and ends paging.
        if (data == null || data.size() < PAGE_COUNT) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showReLoginDialog() {

    }

    protected void setEmptyView(BaseQuickAdapter adapter) {
        if (enableEmptyView) {
        }

    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // Closes the refresh header each time the base class reports a finished request, so it
        // does not stay open when no data reaches setLoadData or setLoadMore.
        finishRefresh();
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        // Resetting before lazyLoad makes the following load ask for the first page, and
        // setLoadMore then replaces the list.
        mPage = PageStart;
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before loading so the request asks for the next page; the adapter only calls
        // this after handleLoadMore has made this fragment its listener.
        mPage++;
        lazyLoad();
    }

    public void mEventBus(EventBusBean eventBusBean) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the check avoids a second registration, which EventBus
        // rejects. Registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Events arrive on the main thread and go to mEventBus, which subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        mEventBus(eventBusBean);
    }
}
