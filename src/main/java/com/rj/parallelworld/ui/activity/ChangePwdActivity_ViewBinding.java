/*
 * Binds the change-password screen's views onto a ChangePwdActivity. It also sends clicks on the
 * back icon, the send-code timer text and the submit text to the activity's single onClick. The
 * constructor finds each view by id in the given root, casts it to the field's type and assigns it
 * on the target. It keeps the three clickable views in its own fields. unbind may run only once:
 * it clears the target's view fields and removes the three click listeners, so the views stop
 * pointing back at the activity.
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
import com.rj.parallelworld.widget.TimerTextView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can remove this view's listener after the target's field has been nulled.
   */
  private View ivBackView;

  private View ttvSendCodeView;

  private View tvSubmitView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the root, naming the field and method in its
    // message, so a layout mismatch fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one tap cannot run onClick twice; all three listeners call the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step, which throws if the
    // view has a different class.
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", AppCompatEditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", AppCompatEditText.class);
    target.etPwd3 = Utils.findRequiredViewAsType(source, R.id.etPwd3, "field 'etPwd3'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ttvSendCode, "field 'ttvSendCode' and method 'onClick'");
    target.ttvSendCode = Utils.castView(view, R.id.ttvSendCode, "field 'ttvSendCode'", TimerTextView.class);
    ttvSendCodeView = view;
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
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tvCodeTip, "field 'tvCodeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.etPwd3 = null;
    target.etCode = null;
    target.ttvSendCode = null;
    target.tvSubmit = null;
    target.mRootView = null;
    target.tvPwdTip = null;
    target.tvCodeTip = null;

    // Listeners are removed through the stored views because the target's fields were already set
    // to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ttvSendCodeView.setOnClickListener(null);
    ttvSendCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
