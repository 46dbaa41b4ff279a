/*
 * Looks up mRootView and ivBack in the source view when constructed, stores them in the activity,
 * and forwards debounced ivBack clicks to onClick. unbind clears both fields and the listener, and
 * may run only once.
 */
package com.rj.parallelworld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

/**
 * Binds BlackListActivity's root and back button; ivBack clicks go to onClick. The list and the
 * refresh layout are found by RefreshActivity.
 */
public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    private View ivBackView;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // A missing id throws with this description naming the field and method.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mRootView = null;
        target.ivBack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
