/*
 * Fills RegistActivity's view fields from a root view and routes clicks on nine of those views to
 * its onClick, using ButterKnife's helpers. unbind undoes both steps. Each lookup is required, so
 * a missing id or a view of the wrong class fails at bind time rather than later. Each clickable
 * view is kept in its own field so unbind can remove its listener. DebouncingOnClickListener drops
 * a second click that arrives before the first has been handled, so a double tap gives one
 * onClick.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and null then means the bindings have been cleared.
   */
  private RegistActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View ttvTimerClickView;
  private View vCheckClickView;
  private View tvProtocol1ClickView;
  private View tvProtocol2ClickView;
  private View tvRegistAndLoginClickView;
  private View llToLoginClickView;
  private View mRootViewClickView;
  private View tvClickClickView;
  private View tvBackClickView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout or the view is not an AppCompatEditText.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    // Lookup and cast are done as two steps so the same view can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ttvTimer, "field 'ttvTimer' and method 'onClick'");
    target.ttvTimer = Utils.castView(view, R.id.ttvTimer, "field 'ttvTimer'", TimerTextView.class);
    ttvTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vCheck, "field 'vCheck' and method 'onClick'");
    // vCheck is declared as a plain View, so no cast is needed.
    target.vCheck = view;
    vCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol1, "field 'tvProtocol1' and method 'onClick'");
    target.tvProtocol1 = Utils.castView(view, R.id.tvProtocol1, "field 'tvProtocol1'", TextView.class);
    tvProtocol1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol2, "field 'tvProtocol2' and method 'onClick'");
    target.tvProtocol2 = Utils.castView(view, R.id.tvProtocol2, "field 'tvProtocol2'", TextView.class);
    tvProtocol2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistAndLogin, "field 'tvRegistAndLogin' and method 'onClick'");
    target.tvRegistAndLogin = Utils.castView(view, R.id.tvRegistAndLogin, "field 'tvRegistAndLogin'", TextView.class);
    tvRegistAndLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToLogin, "field 'llToLogin' and method 'onClick'");
    target.llToLogin = Utils.castView(view, R.id.llToLogin, "field 'llToLogin'", LinearLayout.class);
    llToLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView' and method 'onClick'");
    target.mRootView = Utils.castView(view, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    mRootViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tick icons are only looked up, and no click listener is set on them.
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvClick, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tvClick, "field 'tvClick'", TextView.class);
    tvClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later call fails on the check above.
    this.target = null;

    // After this, activity code that touches any of these fields gets a NullPointerException.
    target.etAccount = null;
    target.etPhone = null;
    target.etCode = null;
    target.ttvTimer = null;
    target.vCheck = null;
    target.tvProtocol1 = null;
    target.tvProtocol2 = null;
    target.tvRegistAndLogin = null;
    target.llToLogin = null;
    target.mRootView = null;
    target.ivAccount = null;
    target.ivPhone = null;
    target.ivCode = null;
    target.tvClick = null;
    target.tvBack = null;

    // Clearing the listeners stops the views from holding on to this binding and, through it, the
    // activity.
    ttvTimerClickView.setOnClickListener(null);
    ttvTimerClickView = null;
    vCheckClickView.setOnClickListener(null);
    vCheckClickView = null;
    tvProtocol1ClickView.setOnClickListener(null);
    tvProtocol1ClickView = null;
    tvProtocol2ClickView.setOnClickListener(null);
    tvProtocol2ClickView = null;
    tvRegistAndLoginClickView.setOnClickListener(null);
    tvRegistAndLoginClickView = null;
    llToLoginClickView.setOnClickListener(null);
    llToLoginClickView = null;
    mRootViewClickView.setOnClickListener(null);
    mRootViewClickView = null;
    tvClickClickView.setOnClickListener(null);
    tvClickClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
