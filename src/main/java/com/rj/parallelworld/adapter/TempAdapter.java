/*
 * Recycler adapter over strings that inflates the item_temp layout for each row; onBindVH writes
 * nothing into the row, so every row shows the layout as inflated.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class TempAdapter extends BaseRVAdapter<String> {
    Context mContext;
    int selectPosi;

    public TempAdapter(Context context) {
        super(R.layout.item_temp);
        mContext = context;

    }

    @Override
    public void onBindVH(BaseRVHolder holder, String o, int position) {

    }
}
