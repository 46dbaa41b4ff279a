/*
 * Binds the layout's LinearLayout with id mRootView into the fragment's mRootView field, and
 * clears that field again on unbind.
 */
package com.rj.parallelworld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

/**
 * Binds only mRootView, which gets the status bar padding.
 */
public class NullFragment_ViewBinding implements Unbinder {
  private NullFragment target;

  @UiThread
  public NullFragment_ViewBinding(NullFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the view is missing or is not a LinearLayout,
    // so the fragment never starts with a null mRootView.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NullFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
