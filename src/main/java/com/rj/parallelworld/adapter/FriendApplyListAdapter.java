/*
 * Binds rows of pending and handled friend and team applications into a swipeable list. When mType
 * is 1 the adapter is in selection mode: swiping is disabled and a selection marker mirrors each
 * bean's select flag. A bean with a team id is shown as a team invitation with the app logo and an
 * active agree button; otherwise the row shows where the request came from, its time and a state
 * that depends on dealWith. Taps on the state, time, agree, delete and item views are registered
 * so the host handles them through the base adapter's listeners.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendApplyListAdapter extends BaseRVAdapter<FriendApplyBean> {


    Context mContext;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    int mType;//1:选择样式

    public FriendApplyListAdapter(Context context) {
        super(R.layout.item_friend_apply);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, FriendApplyBean bean, int position) {
        ((SwipeMenuLayout) holder.getView(R.id.mSwipeLayout)).setSwipeEnable(mType==1?false:true);


        View vIsSelect = holder.getView(R.id.vIsSelect);
        // INVISIBLE rather than GONE keeps the marker's space, so names line up in both modes.
        vIsSelect.setVisibility(mType == 1 ? View.VISIBLE : View.INVISIBLE);
        vIsSelect.setSelected(bean.isSelect());

        CircleImageView ivHead = holder.getView(R.id.civHead);
        ImageUtil.loadImage(ivHead, bean.getHeaderImg());
        holder.setText(R.id.tvName, bean.getNickName());


        TextView tvState = holder.getView(R.id.tvState);
        LinearLayout llAgree = holder.getView(R.id.llAgree);
        holder.setText(R.id.tvRemark, bean.getMsg());

        if (TextUtils.isEmpty(bean.getTeamId())) {
            String from = "";
            // Only sources 2 and 3 have a label; any other value leaves the prefix followed by an
            // empty source.
            switch (bean.getFrom()) {
                case 2:
                    from = mContext.getString(R.string.my_hands_text_12);
                    break;
                case 3:
                    from = mContext.getString(R.string.my_hands_text_11);
                    break;
            }
            holder.setText(R.id.tvFromAndTime, mContext.getString(R.string.my_hands_text_2) + from + " " + handleTime(bean.getCreateTime()));

            // 0 means still pending, so the agree button shows and the state is highlighted; 1 and
            // 2 hide the button and differ only in the state text.
            switch (bean.getDealWith()) {
                case 0:
                    llAgree.setVisibility(View.VISIBLE);
                    tvState.setSelected(true);
                    tvState.setText(mContext.getString(R.string.friend_apply_text_1));
                    break;
                case 1:
                    llAgree.setVisibility(View.GONE);
                    tvState.setSelected(false);
                    tvState.setText(mContext.getString(R.string.friend_apply_text_1));
                    break;
                case 2:
                    llAgree.setVisibility(View.GONE);
                    tvState.setSelected(false);
                    tvState.setText(mContext.getString(R.string.friend_apply_text_2));
                    break;
            }
        } else {
            // Team invitations replace the avatar loaded above with the app logo, so the load
            // order matters.
            ImageUtil.loadImage(ivHead, R.mipmap.logo);
            holder.setText(R.id.tvFromAndTime, mContext.getString(R.string.team_text_19));
            llAgree.setVisibility(View.VISIBLE);
            tvState.setSelected(true);
            tvState.setText(mContext.getString(R.string.friend_apply_text_1));
        }
        holder.addOnClickListener(R.id.tvState);
        holder.addOnClickListener(R.id.tvFromAndTime);
        holder.addOnClickListener(R.id.llAgree);
        holder.addOnClickListener(R.id.llDelete);
        // The item view gets both a click and a long-click listener, letting the host tell a tap
        // from a long press.
        holder.addOnClickListener(R.id.llItem).addOnLongClickListener(R.id.llItem);
    }


    /**
     * Returns the five characters at indexes 11 through 15, which for a "yyyy-MM-dd HH:mm:ss"
     * layout is "HH:mm"; a string shorter than 16 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String handleTime(String time) {
        return time.substring(11, 16);
    }
}
