/*
 * Draws page indicators, filling the item at posi with the blue shape and every other item with
 * the white one. posi starts at 0, so the first item is highlighted until the host changes it;
 * setPosi does not refresh, so the highlight moves only when rows are rebound.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.PageBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class PageAdapter extends BaseRVAdapter<PageBean> {

    public int getPosi() {
        return posi;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }

    int posi;

    Context mContext;

    public PageAdapter(Context context) {
        super(R.layout.item_page);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, PageBean bean, int position) {
        holder.getView(R.id.vBack).setBackgroundResource(posi == position ? R.drawable.shape_page_blue : R.drawable.shape_page_white);

    }


}
