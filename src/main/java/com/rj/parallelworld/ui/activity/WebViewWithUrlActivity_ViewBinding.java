/*
 * Binds WebViewWithUrlActivity's web view, root layout, back image and title by id. Clicks on the
 * back image go through a debouncing listener to the activity's onClick. unbind nulls these
 * fields, removes that listener and throws IllegalStateException if called again.
 */
package com.rj.parallelworld.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class WebViewWithUrlActivity_ViewBinding implements Unbinder {
  private WebViewWithUrlActivity target;

  /**
   * Held so unbind can remove the click listener, whose anonymous class captures the activity.
   */
  private View ivBackClickView;

  public WebViewWithUrlActivity_ViewBinding(WebViewWithUrlActivity target) {
    // The window's decor view serves as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewWithUrlActivity_ViewBinding(final WebViewWithUrlActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // The view is looked up once and used both as the field value and as the click source; a
    // missing id makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewWithUrlActivity target = this.target;
    // The cleared target marks the binding as released, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mRootView = null;
    target.ivBack = null;
    target.tvTitle = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
