/*
 * Fills LoginChangePwd2Activity's view fields from a view tree and routes clicks on the back icon
 * and the submit button to its single onClick. The two clickable views are kept here so that
 * unbind can remove their listeners. unbind nulls every field it set and throws if it is called a
 * second time.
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

/**
 * Binds LoginChangePwd2Activity's views and sends clicks on ivBack and tvSubmit to its onClick.
 */
public class LoginChangePwd2Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a repeated call.
     */
    private LoginChangePwd2Activity target;

    private View ivBackView;

    private View tvSubmitView;

    public LoginChangePwd2Activity_ViewBinding(LoginChangePwd2Activity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginChangePwd2Activity_ViewBinding(final LoginChangePwd2Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing or the view has the wrong type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener lets a fast double tap on submit reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", AppCompatEditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginChangePwd2Activity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.ivBack = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.tvSubmit = null;

        // Detaching the listeners means the views no longer hold this binding or the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
