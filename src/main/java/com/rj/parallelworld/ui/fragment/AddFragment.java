/*
 * Supplies a toolbar-based fragment that inflates the frag_add layout; its lazy-load and init
 * hooks are empty, so the screen shows only that static layout.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarFragment;

public class AddFragment extends ToolbarFragment {
    /**
     * Attaches an empty Bundle so getArguments() returns a non-null bundle for this fragment.
     */
    public static AddFragment newInstance() {
        Bundle bundle = new Bundle();
        AddFragment fragment = new AddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_add;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {

    }
}
