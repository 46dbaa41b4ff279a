package com.rj.parallelworld.widget.viewpagercards;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the feature-wall pages as cards: the pages beside the current one are smaller and
 * drawn closer to it, so their edges show.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    private final int maxTranslateOffsetX;

    public CustPagerTransformer(Context context) {
        maxTranslateOffsetX = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-Math.signum(position) * maxTranslateOffsetX * offset);
    }
}
