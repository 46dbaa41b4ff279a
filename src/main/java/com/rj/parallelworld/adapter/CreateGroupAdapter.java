/*
 * Binds friend rows for group creation, showing avatar and nickname and mirroring each
 * FriendsBean's select flag.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateGroupAdapter extends BaseRVAdapter<FriendsBean> {

    Context mContext;

    public CreateGroupAdapter(Context context) {
        super(R.layout.item_create_group);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, FriendsBean friendsBean, int position) {
        CircleImageView civHead = holder.getView(R.id.civHead);
        ImageUtil.loadImage(civHead,friendsBean.getHeaderImg());
        holder.setText(R.id.tvName, friendsBean.getNickName());
        // vSelect's selected state follows isSelect on every bind, so toggling a friend means
        // changing the bean and rebinding that row.
        holder.getView(R.id.vSelect).setSelected(friendsBean.isSelect());

    }
}
