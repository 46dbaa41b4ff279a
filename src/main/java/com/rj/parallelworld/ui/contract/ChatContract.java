/*
 * Backs the chat and stranger-profile screen with five requests: the broadcast group, the relation
 * to another account, whether chat is shown, whether the apply and add buttons are shown, and
 * nearby feature walls. Each Presenter request has a Display method of the same name that takes
 * its result, some with extra context passed back.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.BroadcastTeamBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChatContract {

    public interface Display extends IBaseDisplay {
        /**
         * Receives a boxed Integer rather than a boolean, so the view decides what each value
         * means and must cope with a null.
         */
        void judgeIsShow(Integer data);

        /**
         * Boxed Boolean, so a null value is possible here as well.
         */
        void isOpenButton(Boolean isOpen);

        /**
         * Takes the same userId parameter as the Presenter's getNearByFeatureWalls.
         */
        void getNearByFeatureWalls(int userId, NearByFeatureWallBean list);

        void getBroadcastTeam(BroadcastTeamBean broadCastTeam);

        /**
         * Gets a String id alongside the Integer relation result, while the request takes two
         * account ids.
         */
        void getRealation(String id, Integer data);
    }

    /**
     * getBroadcastTeam takes no arguments; the group comes back as a BroadcastTeamBean.
     */
    public interface Presenter extends IBasePresenter {
        //获取廣播组
        void getBroadcastTeam();

        //获取与对方的关系
        void getRealation(String accid, String faccid);

        //陌生人主页是否显示聊天
        void judgeIsShow(String accid, String idType, String id);

        //判断“申请入群、添加好友”按钮是否显示
        void isOpenButton(String targetAccid);

        //获取附近的特征墙
        void getNearByFeatureWalls(int userId, String json);
    }
}
