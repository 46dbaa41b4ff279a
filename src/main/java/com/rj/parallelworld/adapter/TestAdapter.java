/*
 * Draggable drawer list of feature settings that gives each row a label and a left icon chosen by
 * the item's userFeatureId. An outside caller sets mType to switch the rows between display and
 * edit looks, and the switch view's click is registered as a child click of the adapter rather
 * than handled here. The switch's selected state comes from the item's isDelete flag.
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
import com.rj.parallelworld.ui.activity.TestActivity;
import com.rj.parallelworld.utils.LogUtils;

import java.util.List;

public class TestAdapter extends BaseItemDraggableAdapter<MenuBean.FeatureSettingsBean, BaseViewHolder> {
    boolean isSet;
    Context mContext;
    /**
     * Row mode read in convert: 0 hides ivLeft and the switch, 1 shows ivLeft and shows the switch
     * only for feature 1; any other value leaves whatever visibility the recycled row already had.
     */
    int mType;

    public int getmType() {
        return mType;
    }

    /**
     * Only stores and logs the value; rows already on screen keep their old look until convert
     * runs for them again.
     */
    public void setmType(int mType) {

        this.mType = mType;
        LogUtils.i("类型","mType = "+mType);
    }

    TestActivity mActivity;

    public TestAdapter(Context context, List<MenuBean.FeatureSettingsBean> list,TestActivity testActivity) {
        super(R.layout.item_drawer, list);
        mContext = context;
        mActivity = testActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean.FeatureSettingsBean item) {
        ImageView image = helper.getView(R.id.ivLeft);
        TextView tv = helper.getView(R.id.tvName);
        View vSwitch = helper.getView(R.id.vSwitch);
        // Label by feature id: 1 gives drawer_text_3, 2 gives drawer_text_4, 3 gives
        // drawer_text_5, and any other id, e.g. 7, falls to drawer_text_6.
        tv.setText(item.getUserFeatureId() == 1 ? mContext.getString(R.string.drawer_text_3) : item.getUserFeatureId()
                == 2 ? mContext.getString(R.string.drawer_text_4) : item.getUserFeatureId() == 3 ?
                mContext.getString(R.string.drawer_text_5) : mContext.getString(R.string.drawer_text_6));
        // Same id mapping for the left drawable; the three zeros leave the top, right and bottom
        // drawables empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(item.getUserFeatureId() == 1 ? R.mipmap.drawer_address : item
                .getUserFeatureId
                        ()
                == 2 ?
                R.mipmap.drawer_chat : item.getUserFeatureId() == 3 ?
                R.mipmap.drawer_friend : R.mipmap.drawer_setting, 0, 0, 0);

        if (mType == 0) {
            image.setVisibility(View.GONE);
            helper.setVisible(R.id.vSwitch, false);
        } else if (mType == 1) {
            image.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.vSwitch, item.getUserFeatureId() == 1);
        }
        // isDelete 0 marks the switch selected (on); any other value, e.g. 1, shows it off.
        vSwitch.setSelected(item.getIsDelete() == 0);
        helper.addOnClickListener(R.id.vSwitch);
        // isSet is overwritten on every bind, so it only reflects whether the most recently bound
        // row sat at position 0.
        if (helper.getAdapterPosition() == 0) {
            isSet = true;
        }else {
            isSet = false;
        }
    }

}
