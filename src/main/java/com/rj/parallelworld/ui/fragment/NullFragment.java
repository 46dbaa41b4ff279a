/*
 * Provides a fragment on the frag_null layout whose only setup pads its root view for the status
 * bar; it loads nothing lazily and builds no toolbar.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarFragment;

public class NullFragment extends ToolbarFragment {

    LinearLayout mRootView;

    /**
     * Attaches an empty Bundle, so getArguments() is non-null for fragments created here.
     */
    public static NullFragment newInstance() {
        Bundle args = new Bundle();
        NullFragment fragment = new NullFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_null;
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
