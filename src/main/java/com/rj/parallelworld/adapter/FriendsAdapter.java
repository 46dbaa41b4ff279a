/*
 * Binds contact rows whose actions depend on each bean's stranger code and on whether the row is
 * the signed-in user. Code 4 shows an extra image; code 3 shows the add button and swaps action
 * buttons one and two for four and five. The row whose position equals posi gets a green add
 * button, so the host can mark one chosen row; the default -1 matches no position. Every action
 * view is registered as clickable for the host.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsAdapter extends BaseRVAdapter<FriendsBean> {


    /**
     * No refresh happens here; the highlight moves only when rows are rebound.
     */
    public void setPosi(int posi) {
        this.posi = posi;
    }

    int posi = -1;


    Context mContext;

    public FriendsAdapter(Context context) {
        super(R.layout.item_friends);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, FriendsBean bean, int position) {

        ImageUtil.loadImage((CircleImageView) holder.getView(R.id.civHead), bean.getHeaderImg());
        // An empty or null alias falls back to the nickname.
        holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getAlias()) ? bean.getNickName() : bean.getAlias());

        // Read from SPManager on every bind; it and its accid must be non-null, because equals is
        // called on the accid.
        UserInfoBean userInfo = SPManager.getUserInfo();

        holder.setVisible(R.id.ivImage, bean.getStranger() == 4);
        final TextView tvAdd = holder.getView(R.id.tvAdd);
        if (posi == position)
            tvAdd.setTextColor(ContextUtil.getColor(R.color.green_4DC0A4));
        else
            tvAdd.setTextColor(ContextUtil.getColor(R.color.textColor));

        holder.setVisible(R.id.tvAdd, bean.getStranger() == 3);

        // The swipe actions are hidden on the user's own entry, found by matching accid to the
        // bean's accId.
        holder.setVisible(R.id.llSwipeLayout, !userInfo.getAccid().equals(bean.getAccId()));
        holder.setVisible(R.id.llBtnOne, bean.getStranger() != 3);
        holder.setVisible(R.id.llBtnTwo, bean.getStranger() != 3);
        holder.setVisible(R.id.llBtnFour, bean.getStranger() == 3);
        holder.setVisible(R.id.llBtnFive, bean.getStranger() == 3);

        holder.addOnClickListener(R.id.llBtnOne);
        holder.addOnClickListener(R.id.llBtnTwo);
        holder.addOnClickListener(R.id.llBtnThree);
        holder.addOnClickListener(R.id.llBtnFour);
        holder.addOnClickListener(R.id.llBtnFive);
        holder.addOnClickListener(R.id.tvName);
        holder.addOnClickListener(R.id.civHead);
        holder.addOnClickListener(R.id.tvAdd);
    }
}
