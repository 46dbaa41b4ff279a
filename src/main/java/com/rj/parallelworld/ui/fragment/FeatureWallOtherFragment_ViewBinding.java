/*
 * Binds FeatureWallOtherFragment's views from its inflated layout into the fragment's fields and
 * sends clicks on ivSend and ivHand to the fragment's onClick. unbind nulls the fields and
 * detaches both listeners. A second unbind throws an IllegalStateException.
 */
package com.rj.parallelworld.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class FeatureWallOtherFragment_ViewBinding implements Unbinder {
  private FeatureWallOtherFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View ivSendView;
  private View ivHandView;

  public FeatureWallOtherFragment_ViewBinding(final FeatureWallOtherFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from frag_feature_wall_other or the view
    // has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    // The debouncing listener filters rapid repeat clicks. The fragment's onClick tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHand, "field 'ivHand' and method 'onClick'");
    target.ivHand = Utils.castView(view, R.id.ivHand, "field 'ivHand'", ImageView.class);
    ivHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.mPageRecycler = Utils.findRequiredViewAsType(source, R.id.mPageRecycler, "field 'mPageRecycler'", RecyclerView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureWallOtherFragment target = this.target;
    // target doubles as the bound flag. It is read into a local and then cleared, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivSend = null;
    target.ivHand = null;
    target.tvIntro = null;
    target.mPageRecycler = null;
    target.mDescription = null;

    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivHandView.setOnClickListener(null);
    ivHandView = null;
  }
}
