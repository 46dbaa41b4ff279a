/*
 * Pages through a fixed list of prebuilt ImageViews. Each page's view is itself the key object
 * returned from instantiateItem, so isViewFromObject compares by identity, and destroyItem
 * detaches the same view. A view must have no parent when it is added, or addView throws.
 */
package com.rj.parallelworld.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    List<ImageView> mDataList;

    public GuideAdapter(List<ImageView> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mDataList.get(position));
        return mDataList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mDataList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
