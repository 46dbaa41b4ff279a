/*
 * Binds a combined list of friends and groups into avatar and name rows. A bean without a user id
 * is treated as a group: its icon is loaded, or the app logo when the icon is empty, and its group
 * name is shown. Otherwise it is a person, shown with the header image and the alias, falling back
 * to the nickname when the alias is empty.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsOrGroupsAdapter extends BaseRVAdapter<FriendsOrGroupsBean> {


    Context mContext;

    public FriendsOrGroupsAdapter(Context context) {
        super(R.layout.item_friends_or_groups);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, FriendsOrGroupsBean bean, int position) {

        CircleImageView ivImage = holder.getView(R.id.civHead);
        if (TextUtils.isEmpty(bean.getUserId())) {
            if (TextUtils.isEmpty(bean.getIcon())) {
                ImageUtil.loadImage(ivImage, R.mipmap.logo);
            } else {
                ImageUtil.loadImage(ivImage, bean.getIcon());
            }
            holder.setText(R.id.tvName, bean.getTname());
        } else {
            ImageUtil.loadImage(ivImage, bean.getHeaderImg());
            holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getAlias()) ? bean.getNickName() : bean.getAlias());
        }

    }


}
