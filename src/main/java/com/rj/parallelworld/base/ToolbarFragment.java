/*
 * Fragment base that wraps the inflated layout in a vertical container under a toolbar built by
 * the subclass's setToolbar, then binds ButterKnife to the result; paging, refresh and EventBus
 * handling come from RefreshFragment. If setToolbar returns null, the layout is returned unwrapped
 * and the toolbar helpers change nothing.
 */
package com.rj.parallelworld.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Toolbar Fragment Base Class
 */
public abstract class ToolbarFragment<P extends IBasePresenter> extends RefreshFragment<P> {
    private BaseToolbar mBaseToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife is bound to the returned view, which contains the inflated layout in both
        // cases, so annotated views resolve with or without a toolbar.
        view = setSupportToolbar(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private View setSupportToolbar(View view) {
        // The default builder uses a transparent status bar colour and the title colours; the
        // subclass may adjust it or return null.
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(getContext())
                .setStatusBarColor(Color.TRANSPARENT)
                .setBackgroundColor(ContextUtil.getColor(R.color.white))
                .setSubTextColor(ContextUtil.getColor(R.color.titleColor))
                .setTitleTextColor(ContextUtil.getColor(R.color.titleColor)));
        if (builder != null) {
            mBaseToolbar = builder.build();
        }

        if (mBaseToolbar == null) {
            return view;
        } else {
            // The toolbar sits on top and the original view below it, both inside a container that
            // fills the parent.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(mBaseToolbar);
            linearLayout.addView(view);
            return linearLayout;
        }
    }

    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // RefreshFragment's onResume has already registered this fragment, so the check turns this
        // call into a no-op.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already unregistered, so this check normally finds nothing to
        // remove.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void showReLoginDialog() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        mEventBus(eventBusBean);
    }

    @Override
    public void mEventBus(EventBusBean eventBusBean) {

    }
}
