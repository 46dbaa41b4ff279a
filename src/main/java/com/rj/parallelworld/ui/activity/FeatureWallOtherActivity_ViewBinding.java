/*
 * Connects FeatureWallOtherActivity to its layout by finding mViewPager and the outside-tap view
 * under a root view. Clicks on the outside-tap view are sent to the activity's onClick through a
 * debouncing listener. unbind drops these references again and may run only once.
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

public class FeatureWallOtherActivity_ViewBinding implements Unbinder {
  private FeatureWallOtherActivity target;

  private View vOutSideView;

  @UiThread
  public FeatureWallOtherActivity_ViewBinding(FeatureWallOtherActivity target) {
    // The decor view is used as the root, so this works only after the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWallOtherActivity_ViewBinding(final FeatureWallOtherActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The view is stored so that unbind can later remove its click listener.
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
    FeatureWallOtherActivity target = this.target;
    // Because target is nulled first, any later unbind call throws rather than clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    vOutSideView.setOnClickListener(null);
    vOutSideView = null;
  }
}
