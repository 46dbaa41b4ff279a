/*
 * Binds the list of received hands, each showing who sent it, its source, its time and whether it
 * has expired. When mType is 1 the list is in selection mode: swiping is turned off and a marker
 * reflects each bean's select flag. Clicks on the hand, delete and item views, plus a long click
 * on the item, are registered for the host to handle.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.HandBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyHandsAdapter extends BaseRVAdapter<HandBean> {


    Context mContext;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    int mType;//1:选择样式

    public MyHandsAdapter(Context context) {
        super(R.layout.item_my_hands);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, HandBean bean, int position) {
        ((SwipeMenuLayout) holder.getView(R.id.mSwipeLayout)).setSwipeEnable(mType == 1 ? false : true);


        View vIsSelect = holder.getView(R.id.vIsSelect);
        // INVISIBLE keeps the marker's width, so rows keep their layout in both modes.
        vIsSelect.setVisibility(mType == 1 ? View.VISIBLE : View.INVISIBLE);
        vIsSelect.setSelected(bean.isSelect());

        CircleImageView ivHead = holder.getView(R.id.civHead);

        // A null or empty header image is passed on as "", so the loader never receives null.
        ImageUtil.loadImage(ivHead, TextUtils.isEmpty(bean.getHeaderImg()) ? "" : bean.getHeaderImg());
        // An empty or null nickname falls back to the sender's user name.
        holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getSenderNickName()) ? bean.getSenderUserName() : bean.getSenderNickName());

        String from = "";
        // Source types 1 to 5 each map to a label; any other value leaves the label empty.
        switch (bean.getSourceType()) {
            case 1:
                from = mContext.getString(R.string.from_text_1);
                break;
            case 2:
                from = mContext.getString(R.string.from_text_2);
                break;
            case 3:
                from = mContext.getString(R.string.from_text_3);
                break;
            case 4:
                from = mContext.getString(R.string.from_text_4);
                break;
            case 5:
                from = mContext.getString(R.string.from_text_5);
                break;
        }
        holder.setText(R.id.tvTimeAndFrom, mContext.getString(R.string.my_hands_text_2) + from + " " + handleTime(bean.getCreateTime()));

        // Only an overdue value of 1 shows the expired label.
        holder.setVisible(R.id.tvIsExpire, bean.getOverdue() == 1);

        holder.addOnClickListener(R.id.llHand);
        holder.addOnClickListener(R.id.llDelete);
        holder.addOnClickListener(R.id.llClick).addOnLongClickListener(R.id.llClick);
    }

    /**
     * Returns characters 11 through 15, "HH:mm" for a "yyyy-MM-dd HH:mm:ss" layout; a string
     * shorter than 16 characters makes substring throw.
     */
    public String handleTime(String time) {
        return time.substring(11, 16);
    }
}
