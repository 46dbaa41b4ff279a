/*
 * Binds the PhotoView of ShowBigImageActivity to its mPhotoView field and forwards taps on it to
 * the activity's onClick. unbind clears the field, removes the listener and throws on a second
 * call.
 */
package com.rj.parallelworld.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.rj.parallelworld.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
    private ShowBigImageActivity target;
    /**
     * Kept so that unbind can detach the listener without another lookup.
     */
    private View view2131296714;

    public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowBigImageActivity_ViewBinding(final ShowBigImageActivity target, View source) {
        this.target = target;

        View view;
        // The view must exist and be a PhotoView; otherwise the lookup or the cast throws.
        view = Utils.findRequiredView(source, R.id.mPhotoView, "field 'mPhotoView' and method 'onClick'");
        target.mPhotoView = Utils.castView(view, R.id.mPhotoView, "field 'mPhotoView'", PhotoView.class);
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShowBigImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;

        // Removing the listener cuts the view's path back to the activity.
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
    }
}
