// Stand-in for the softgarden base library's BaseRVHolder (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseRVHolder extends BaseViewHolder {
    public BaseRVHolder(View view) {
        super(view);
    }
}
