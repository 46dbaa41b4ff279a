/*
 * Binds blocked-user rows from BlackListBean, loading the avatar through ImageUtil and showing the
 * nickname, with the row layout fixed in the constructor.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.BlackListBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListAdapter extends BaseRVAdapter<BlackListBean> {

    Context mContext;

    public BlackListAdapter(Context context) {
        super(R.layout.item_black_list);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, BlackListBean bean, int position) {
        CircleImageView civHead = holder.getView(R.id.civHead);
        ImageUtil.loadImage(civHead,bean.getHeaderImg());
        holder.setText(R.id.tvName, bean.getNickName());
        // Taps on the delete area go to the adapter's child-click listener and are not handled
        // here.
        holder.addOnClickListener(R.id.llDelete);
    }
}
