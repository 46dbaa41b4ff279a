/*
 * Wraps an info bean and an image bean with an int type tag, so a BaseRecyclerViewAdapterHelper
 * multi-type list can pick a layout for each row. getItemType returns that tag, which is meant to
 * be one of the four constants below.
 */
package com.rj.parallelworld.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeatureWallMutiItem implements MultiItemEntity {
    /**
     * Public and also writable through setType, so changing it after the item is shown changes the
     * view type the adapter reports for that row.
     */
    public int type;
    public UserImageCardsBean imageBean;
    public UserInfoStateDataBean infoBean;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_ADD = 4;

    public FeatureWallMutiItem(int type, UserInfoStateDataBean infoBean, UserImageCardsBean imageBean) {
        this.type = type;
        this.infoBean = infoBean;
        this.imageBean = imageBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfoStateDataBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(UserInfoStateDataBean bean) {
        this.infoBean = bean;
    }

    public UserImageCardsBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(UserImageCardsBean bean) {
        this.imageBean = bean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
