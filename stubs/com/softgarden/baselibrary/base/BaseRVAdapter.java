// Stand-in for the softgarden base library's BaseRVAdapter (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A one-layout list adapter whose rows are bound by onBindVH with their position in getData().
 */
public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T, BaseRVHolder> {

    public BaseRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void onBindVH(BaseRVHolder holder, T data, int position);

    @Override
    protected BaseRVHolder createBaseViewHolder(View view) {
        return new BaseRVHolder(view);
    }

    @Override
    protected void convert(BaseRVHolder helper, T item, int position) {
        onBindVH(helper, item, position);
    }

    @Override
    protected void convert(BaseRVHolder helper, T item) {
        // Rows are bound through convert(helper, item, position) above.
    }
}
