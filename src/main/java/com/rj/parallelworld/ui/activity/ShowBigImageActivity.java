/*
 * Opens a single image in a zoomable PhotoView and closes on any click routed to onClick. The
 * loader depends on the type the caller passes: 0 goes to ImageUtil.loadImageNone, any other value
 * to ImageUtil.loadImage.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.utils.ImageUtil;

/**
 * Shows one picture full size; a tap closes it. Type 0 is a local file path, any other type a
 * server path.
 */
public class ShowBigImageActivity extends ToolbarActivity {

    PhotoView mPhotoView;

    public static void start(Context context, String path, int type) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns no builder for the toolbar.
        return null;
    }

    @Override
    protected void initialize() {
        String path = getIntent().getStringExtra("path");
        // A missing "type" extra defaults to 0, so a start without one takes the loadImageNone
        // path.
        if (getIntent().getIntExtra("type", 0) == 0) {
            ImageUtil.loadImageNone(mPhotoView, path);
        } else {
            ImageUtil.loadImage(mPhotoView, path);
        }
    }

    public void onClick(View view) {
        // Any click closes the viewer, whichever view sent it.
        finish();
    }
}
