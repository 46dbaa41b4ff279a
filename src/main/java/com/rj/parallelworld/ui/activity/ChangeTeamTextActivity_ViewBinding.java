/*
 * Binds the team-text screen's layout to ChangeTeamTextActivity. The constructor finds the root
 * layout, back icon, submit text, title text and edit box by id and assigns them to the activity.
 * It sends back and submit clicks to the activity's onClick. unbind runs once, clearing those five
 * fields and removing both click listeners so the views no longer point at the activity.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class ChangeTeamTextActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; set to null by unbind to mark the binding as cleared.
   */
  private ChangeTeamTextActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public ChangeTeamTextActivity_ViewBinding(ChangeTeamTextActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTeamTextActivity_ViewBinding(final ChangeTeamTextActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // Throws if the id is missing from the layout, naming the field, so a layout mismatch shows up
    // at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one was
    // handled; both clickable views share onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ChangeTeamTextActivity target = this.target;
    // A second unbind throws here rather than acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.etContent = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
