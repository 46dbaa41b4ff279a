/*
 * Connects MyHandsActivity's header, list, refresh and bottom-bar views from its layout and sends
 * taps on five of them to the activity's onClick(View), which switches on the view id. The
 * constructor finds each required view, casts it and assigns the field. Each clickable view is
 * also held privately so that unbind() can detach its listener. unbind() nulls the activity's
 * fields, removes the five listeners, and may be called only once.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHandsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null here marks the bindings as already released.
     */
    private MyHandsActivity target;

    /**
     * These five keep the clickable views after the activity's fields are cleared, so their
     * listeners can still be removed.
     */
    private View view2131296591;
    private View view2131296618;
    private View view2131297066;
    private View view2131297065;
    private View view2131297068;

    /**
     * Looks up ids across the whole decor view, so the layout must already be set on the activity.
     */
    public MyHandsActivity_ViewBinding(MyHandsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyHandsActivity_ViewBinding(final MyHandsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296591 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so one quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get no listener and so are not kept privately.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onClick'");
        target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
        view2131297066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllDelete, "field 'tvAllDelete' and method 'onClick'");
        target.tvAllDelete = Utils.castView(view, R.id.tvAllDelete, "field 'tvAllDelete'", TextView.class);
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is nulled on the first.
     */
    @Override
    public void unbind() {
        MyHandsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivRight = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRootView = null;
        target.tvAllSelect = null;
        target.tvAllDelete = null;
        target.llBottomLayout = null;
        target.tvCancel = null;

        // The kept views still refer to the activity through their anonymous listeners, so each
        // listener is removed before the reference is dropped.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
    }
}
