/*
 * Holds an image string and a type code for a fragment on the frag_other_image layout. newInstance
 * writes both into the arguments Bundle, and initEventAndData reads them back into mImage and
 * mType.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarFragment;
import com.rj.parallelworld.bean.FeatureBean;

public class OtherImageFragment extends ToolbarFragment {
    ImageView ivImage;
    FeatureBean mFeatureBean;
    String mImage;
    int mType;

    /**
     * These keys must match the ones read in initEventAndData. A "type" that is never stored reads
     * back as 0.
     */
    public static OtherImageFragment newInstance(String image, int type) {
        Bundle args = new Bundle();
        args.putString("imageStr", image);
        args.putInt("type", type);
        OtherImageFragment fragment = new OtherImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

        // Assumes the fragment came from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        mImage = getArguments().getString("imageStr");
        mType = getArguments().getInt("type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_other_image;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder toolbarBuilder) {
        // Returns null rather than configuring the builder passed in.
        return null;
    }


}
