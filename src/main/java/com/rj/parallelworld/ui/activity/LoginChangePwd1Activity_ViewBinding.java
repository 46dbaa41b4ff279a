/*
 * Fills LoginChangePwd1Activity's view fields from a view tree and routes clicks on its back icon,
 * send-code timer and next button to its single onClick. Each clickable view is also kept here, so
 * that unbind can detach its listener. unbind clears every field it set and may run only once.
 * Binding must come after the layout is in place, because each lookup goes through Butter Knife's
 * findRequiredView, which throws when an id is missing.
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
 * Binds LoginChangePwd1Activity's views and sends clicks on ivBack, ttvSendCode and tvNext to its
 * onClick.
 */
public class LoginChangePwd1Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind relies on this to detect a second call.
     */
    private LoginChangePwd1Activity target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View ivBackView;

    private View ttvSendCodeView;

    private View tvNextView;

    public LoginChangePwd1Activity_ViewBinding(LoginChangePwd1Activity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginChangePwd1Activity_ViewBinding(final LoginChangePwd1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout. The
        // quoted text names the field in that error.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener lets a quick double tap reach onClick only once, so
        // one tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onClick, which tells the views apart by id.
                target.onClick(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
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
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginChangePwd1Activity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call trips the check above.
        this.target = null;

        target.mRootView = null;
        target.ivBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.ttvSendCode = null;
        target.tvNext = null;

        // Removing the listeners stops the views from keeping this binding, and through it the
        // activity, reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ttvSendCodeView.setOnClickListener(null);
        ttvSendCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
