/*
 * Holds a video path and a type code for a fragment on the frag_other_video layout. newInstance
 * writes both into the arguments Bundle under "videoPath" and "type", and initEventAndData reads
 * them back into mVideoPath and mType.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarFragment;
import com.rj.parallelworld.bean.FeatureBean;

public class OtherVideoFragment extends ToolbarFragment {
    ImageView ivImage;
    FeatureBean mFeatureBean;
    String mVideoPath;
    int mType;

    /**
     * The keys must match those read in initEventAndData; a null videoPath is stored and returned
     * as null.
     */
    public static OtherVideoFragment newInstance(String videoPath, int type) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        args.putInt("type", type);
        OtherVideoFragment fragment = new OtherVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Assumes the fragment came from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        mVideoPath = getArguments().getString("videoPath");
        mType = getArguments().getInt("type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_other_video;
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
