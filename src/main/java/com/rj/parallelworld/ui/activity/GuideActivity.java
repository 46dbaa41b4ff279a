/*
 * Shows the first-run guide as swipeable full-screen pictures built in code. initialize makes one
 * ImageView per drawable, in array order, and hands the list to GuideAdapter on mViewPager. Only
 * the last page reacts to a tap.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.GuideAdapter;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: one picture per page. A tap on the last page marks the guide as seen and
 * goes on to login.
 */
public class GuideActivity extends ToolbarActivity {

    ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        int[] images = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
        List<ImageView> pages = new ArrayList<>();
        for (int image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(image);
            pages.add(imageView);
        }
        // With three pictures this is index 2; the earlier pages have no click listener.
        pages.get(pages.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the guide flag before leaving.
                SPManager.setIsShowGuide(false);
                LoginActivity.start(getContext(), false);
                // Finishing removes the guide from the back stack, so back from login does not
                // return to it.
                finish();
            }
        });
        mViewPager.setAdapter(new GuideAdapter(pages));
    }
}
