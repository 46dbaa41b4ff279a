/*
 * Binds LinesActivity's views: the constructor looks up five views by id, stores them in the
 * activity's fields, and attaches debounced click listeners to three of them that forward to
 * onClick. unbind undoes this by nulling the fields and detaching the listeners, and it may run
 * only once.
 */
package com.rj.parallelworld.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.rj.parallelworld.R;

public class LinesActivity_ViewBinding implements Unbinder {
  private LinesActivity target;

  private View viewIvChatMsg;
  private View viewTvTrack;
  private View viewTvLocation;

  @UiThread
  public LinesActivity_ViewBinding(LinesActivity target) {
    // Searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinesActivity_ViewBinding(final LinesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so each listed view must exist.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivChatMsg, "field 'ivChatMsg' and method 'onClick'");
    target.ivChatMsg = Utils.castView(view, R.id.ivChatMsg, "field 'ivChatMsg'", ImageView.class);
    viewIvChatMsg = view;
    // Clicks go through the library's shared debounce, which drops a second click that arrives
    // before the first one's re-enable has been posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrack, "field 'tvTrack' and method 'onClick'");
    target.tvTrack = Utils.castView(view, R.id.tvTrack, "field 'tvTrack'", TextView.class);
    viewTvTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinesActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMapView = null;
    target.ivChatMsg = null;
    target.tvTrack = null;
    target.tvLocation = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewIvChatMsg.setOnClickListener(null);
    viewIvChatMsg = null;
    viewTvTrack.setOnClickListener(null);
    viewTvTrack = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
  }
}
