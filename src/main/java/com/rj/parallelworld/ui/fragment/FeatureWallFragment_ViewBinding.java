/*
 * Binds FeatureWallFragment's views from its inflated layout into the fragment's fields and sends
 * clicks on tvCancel, tvSave, ivSend and ivSetting to the fragment's single onClick method. The
 * constructor must run against the layout root before the fragment touches those fields. unbind
 * later clears the fields and detaches the four listeners. A second unbind throws instead of
 * running again.
 */
package com.rj.parallelworld.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class FeatureWallFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields. Setting it to null marks the binding as already
   * cleared.
   */
  private FeatureWallFragment target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View tvCancelView;
  private View tvSaveView;
  private View ivSendView;
  private View ivSettingView;

  public FeatureWallFragment_ViewBinding(final FeatureWallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text only labels that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", ImageView.class);
    tvCancelView = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks before forwarding one to the
    // fragment. All four clickable views share onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", ImageView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.llHeadLayout, "field 'llHeadLayout'", LinearLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPageRecycler = Utils.findRequiredViewAsType(source, R.id.mPageRecycler, "field 'mPageRecycler'", RecyclerView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureWallFragment target = this.target;
    // Guards against a double unbind. target is copied to a local first so the field can be
    // cleared before the fragment's fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llHeadLayout = null;
    target.tvIntro = null;
    target.ivSend = null;
    target.ivSetting = null;
    target.mPageRecycler = null;
    target.mDescription = null;

    // Listeners are removed so the views no longer hold the anonymous classes, and through them
    // the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
