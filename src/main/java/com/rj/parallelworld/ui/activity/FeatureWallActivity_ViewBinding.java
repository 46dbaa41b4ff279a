/*
 * Binds FeatureWallActivity's views: it looks up mViewPager and the outside-tap view under a root
 * view and routes clicks on the latter to the activity's onClick through a debouncing listener.
 * unbind undoes both, and it may be called only once.
 */
package com.rj.parallelworld.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class FeatureWallActivity_ViewBinding implements Unbinder {
  private FeatureWallActivity target;

  private View vOutSideView;

  @UiThread
  public FeatureWallActivity_ViewBinding(FeatureWallActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWallActivity_ViewBinding(final FeatureWallActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The lookup fails if the layout has no vOutSide view; the reference is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.vOutSide, "method 'onClick'");
    vOutSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureWallActivity target = this.target;
    // Clearing target before the other fields makes a second unbind call throw instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    vOutSideView.setOnClickListener(null);
    vOutSideView = null;
  }
}
