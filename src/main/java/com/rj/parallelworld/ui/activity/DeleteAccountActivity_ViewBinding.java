/*
 * Binds DeleteAccountActivity's views. The constructor finds each required view, assigns it to the
 * matching activity field and attaches debounced click listeners to tvBack, ttvTimer and tvSubmit.
 * Each listener calls the same onClick, which branches on the view id. unbind undoes this a single
 * time: it clears the seven view fields and detaches the three listeners.
 */
package com.rj.parallelworld.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;
import com.rj.parallelworld.widget.TimerTextView;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * The tvBack view, kept so unbind can remove its listener.
   */
  private View view2131297067;

  /**
   * The ttvTimer view, kept so unbind can remove its listener.
   */
  private View view2131297060;

  /**
   * The tvSubmit view, kept so unbind can remove its listener.
   */
  private View view2131297114;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ttvTimer, "field 'ttvTimer' and method 'onClick'");
    // castView fails if the view under this id is not a TimerTextView.
    target.ttvTimer = Utils.castView(view, R.id.ttvTimer, "field 'ttvTimer'", TimerTextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tvCodeTip, "field 'tvCodeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Binding can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.ttvTimer = null;
    target.tvCodeTip = null;
    target.tvSubmit = null;
    target.mRootView = null;

    // Listeners are removed after the fields are cleared, using the views kept in this object.
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
