/*
 * Binds the draggable drawer menu rows from MenuBean feature settings. The feature id picks each
 * row's label and icon, and mType, set from outside, switches between a plain mode and one that
 * shows the left image and a switch on the address feature. Switch taps go to the adapter's
 * child-click listener.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.utils.LogUtils;

import java.util.List;

public class DrawerAdapter extends BaseItemDraggableAdapter<MenuBean.FeatureSettingsBean, BaseViewHolder> {

    Context mContext;
    MainActivity mActivity;
    /**
     * Mode 0 hides the left image and switch, mode 1 shows them as below; any other value leaves
     * those views as they were last bound.
     */
    int mType;

    public int getmType() {
        return mType;
    }

    /**
     * Only stores and logs the mode; rows already on screen keep their old look until they are
     * bound again, e.g. after notifyDataSetChanged.
     */
    public void setmType(int mType) {
        this.mType = mType;
        LogUtils.i("类型","mType = " + mType);
    }

    public DrawerAdapter(Context mContext, List<MenuBean.FeatureSettingsBean> data, MainActivity mActivity) {
        super(R.layout.item_drawer, data);
        this.mContext = mContext;
        this.mActivity = mActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean.FeatureSettingsBean item) {

        ImageView ivLeft = helper.getView(R.id.ivLeft);
        TextView tvName = helper.getView(R.id.tvName);
        View vSwitch = helper.getView(R.id.vSwitch);

        // feature id 1: address, 2: chat, 3: friends, otherwise settings
        tvName.setText(item.getUserFeatureId() == 1 ? mContext.getString(R.string.drawer_text_3) : item.getUserFeatureId() == 2 ? mContext.getString(R.string.drawer_text_4) : item.getUserFeatureId() == 3 ? mContext.getString(R.string.drawer_text_5) : mContext.getString(R.string.drawer_text_6));
        // Ids 1, 2 and 3 pick their own icon; every other id falls back to the settings icon,
        // matching the label chosen above.
        tvName.setCompoundDrawablesWithIntrinsicBounds(item.getUserFeatureId() == 1 ? R.mipmap.drawer_address : item.getUserFeatureId() == 2 ? R.mipmap.drawer_chat : item.getUserFeatureId() == 3 ? R.mipmap.drawer_friend : R.mipmap.drawer_setting, 0, 0, 0);

        if (mType == 0) {
            ivLeft.setVisibility(View.GONE);
            helper.setVisible(R.id.vSwitch,false);
        }else if (mType == 1){
            ivLeft.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.vSwitch,item.getUserFeatureId() == 1);
        }
        // The switch shows selected when isDelete is 0, e.g. a feature with isDelete 1 shows it
        // unselected.
        vSwitch.setSelected(item.getIsDelete() == 0);

        helper.addOnClickListener(R.id.vSwitch);

        // isSet is overwritten on every bind, so it only tells whether the most recently bound row
        // sat at adapter position 0.
        if (helper.getAdapterPosition() == 0) {
            isSet = true;
        } else {
            isSet = false;
        }

    }

    boolean isSet;
}
