/*
 * Connects LoginActivity's layout to its fields. Each required view is looked up in the source,
 * cast to the field's type and stored, and a missing id or wrong type fails at binding. Five views
 * (ttvTimer, tvLogin, tvCodeLogin, llRegist, llChangePwd) get debounced listeners that all call
 * the same onClick, and they are kept here so unbind can detach those listeners. etAccount and
 * etPassword are only stored. unbind may run once.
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

/**
 * Binds the login fields and routes the timer, login, mode, register and forgot-password clicks
 * to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are kept only to clear their click listeners in unbind.
   */
  private View viewTtvTimer;

  private View viewTvLogin;

  private View viewTvCodeLogin;

  private View viewLlRegist;

  private View viewLlChangePwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the source, so ids are searched across the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    // findRequiredView followed by castView gives one message for a missing id and another for a
    // view of the wrong type.
    view = Utils.findRequiredView(source, R.id.ttvTimer, "field 'ttvTimer' and method 'onClick'");
    target.ttvTimer = Utils.castView(view, R.id.ttvTimer, "field 'ttvTimer'", TimerTextView.class);
    viewTtvTimer = view;
    // Debounced: repeat clicks that come before it re-enables on the main thread are dropped, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeLogin, "field 'tvCodeLogin' and method 'onClick'");
    target.tvCodeLogin = Utils.castView(view, R.id.tvCodeLogin, "field 'tvCodeLogin'", TextView.class);
    viewTvCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRegist, "field 'llRegist' and method 'onClick'");
    target.llRegist = Utils.castView(view, R.id.llRegist, "field 'llRegist'", LinearLayout.class);
    viewLlRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePwd, "field 'llChangePwd' and method 'onClick'");
    target.llChangePwd = Utils.castView(view, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
    viewLlChangePwd = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.ttvTimer = null;
    target.tvLogin = null;
    target.tvCodeLogin = null;
    target.llRegist = null;
    target.llChangePwd = null;

    // Listeners are removed through the kept views, as the activity fields are already null at
    // this point.
    viewTtvTimer.setOnClickListener(null);
    viewTtvTimer = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewLlRegist.setOnClickListener(null);
    viewLlRegist = null;
    viewLlChangePwd.setOnClickListener(null);
    viewLlChangePwd = null;
  }
}
