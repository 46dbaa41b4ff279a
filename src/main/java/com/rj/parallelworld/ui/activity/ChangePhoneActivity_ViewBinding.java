/*
 * Finds ChangePhoneActivity's views in a source view and stores each in the matching activity
 * field, failing at once if any id is missing. ivBack, ttvSendCode and tvSubmit get debounced
 * listeners that all call the same onClick, which tells them apart by view id. Those three views
 * are also kept here so unbind can detach their listeners. unbind nulls the activity fields, then
 * the listeners, and can be called only once.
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

/**
 * Binds ChangePhoneActivity's views and sends clicks on ivBack, ttvSendCode and tvSubmit to its
 * onClick.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View ivBackView;

    private View ttvSendCodeView;

    private View tvSubmitView;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the window's decor view as the source, so ids are looked up in the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, so a layout missing a
        // bound view fails at binding rather than later.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Kept in a field so unbind can remove the listener set next.
        ivBackView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four text fields get no listeners here; ChangePhoneActivity attaches its own
        // watchers to them in initialize.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
        target.etOldPhone = Utils.findRequiredViewAsType(source, R.id.etOldPhone, "field 'etOldPhone'", AppCompatEditText.class);
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", AppCompatEditText.class);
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
        // A tap on submit reaches onClick with id tvSubmit, which sends the form to the presenter.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Used by initialize for the status bar padding.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind throws at the check above.
        this.target = null;

        target.ivBack = null;
        target.etPwd = null;
        target.etOldPhone = null;
        target.etNewPhone = null;
        target.etCode = null;
        target.ttvSendCode = null;
        target.tvSubmit = null;
        target.mRootView = null;

        // Listeners are removed through the views kept here, since the activity fields were
        // already nulled.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ttvSendCodeView.setOnClickListener(null);
        ttvSendCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
