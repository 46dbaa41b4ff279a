/*
 * Binds blocked-user rows with an avatar and nickname, and registers the delete view as clickable
 * so the host can remove the entry.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.BlackListBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAdapter extends BaseRVAdapter<BlackListBean> {


    Context mContext;

    public MyAdapter(Context context) {
        super(R.layout.item_black_list);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, BlackListBean bean, int position) {
        ImageUtil.loadImage((CircleImageView) holder.getView(R.id.civHead), bean.getHeaderImg());
        holder.setText(R.id.tvName, bean.getNickName());

        holder.addOnClickListener(R.id.llDelete);
    }


}
