/*
 * Binds the set-password layout to SetPwdActivity's fields and sends clicks on the back icon, the
 * send-code view and the submit button to its onClick. The constructor finds each required view
 * under a root view and fails when an id is absent or the view has the wrong type. unbind clears
 * the nine fields and detaches the three listeners, and it throws if called again.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;
    /**
     * Views that were given a listener, kept so that unbind can detach them.
     */
    private View view2131296591;
    private View view2131297059;
    private View view2131297114;

    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // The decor view only works as the search root after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", AppCompatEditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", AppCompatEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
        // The view is cast to TimerTextView so the activity can call start on it after a code is
        // sent.
        view = Utils.findRequiredView(source, R.id.ttvSendCode, "field 'ttvSendCode' and method 'onClick'");
        target.ttvSendCode = Utils.castView(view, R.id.ttvSendCode, "field 'ttvSendCode'", TimerTextView.class);
        view2131297059 = view;
        // The listener is debounced, so a second tap on send-code that arrives before the listener
        // re-enables is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mRootView and the two tip views are read by initialize and judgeBtn, so they must be
        // bound before those run.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
        target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tvCodeTip, "field 'tvCodeTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.etCode = null;
        target.ttvSendCode = null;
        target.tvSubmit = null;
        target.mRootView = null;
        target.tvPwdTip = null;
        target.tvCodeTip = null;

        // Detaching each listener drops the view's reference to the activity that the listener
        // captured.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131297059.setOnClickListener(null);
        view2131297059 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
    }
}
