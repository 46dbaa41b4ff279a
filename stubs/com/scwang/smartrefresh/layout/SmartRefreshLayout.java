// Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout (its 1.x line is served by no registry here).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-down refresh around one content view (the support library's SwipeRefreshLayout does the
 * gesture and the spinner). A pull or autoRefresh starts a refresh and calls the listener;
 * finishRefresh ends it. Lists here load more pages through their adapter, so this layout has no
 * load-more of its own.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private boolean disableContentWhenRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    /** This layout never loads more (see the class note), so this stays off. */
    public void setEnableLoadMore(boolean enabled) {
    }

    /** This layout never loads more (see the class note), so this stays off. */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** This layout never loads more (see the class note), so there is no loading to guard. */
    public void setDisableContentWhenLoading(boolean disable) {
    }

    /** Whether the content takes no touches while a refresh runs. */
    public void setDisableContentWhenRefresh(boolean disable) {
        this.disableContentWhenRefresh = disable;
    }

    @Override
    public void autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isEnabled() && !isRefreshing()) {
                    setRefreshing(true);
                    notifyRefresh();
                }
            }
        }, delayed);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableContentWhenRefresh && isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
