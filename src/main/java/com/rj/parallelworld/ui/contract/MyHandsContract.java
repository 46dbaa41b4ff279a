/*
 * Declares the user's greeting list: loading it, greeting back, loading nearby feature walls and
 * deleting a greeting.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.MyHandsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class MyHandsContract {
    public interface Display extends IBaseDisplay {
        void getMyHands(MyHandsBean data);

        /**
         * Gets a String only, with no recipient id, unlike the request.
         */
        void sendHandMessage(String data);

        void getNearByFeatureWalls(int userId, NearByFeatureWallBean list);

        /**
         * Reports a String result; the deleted id is not echoed.
         */
        void deleteHand(String data);

    }

    public interface Presenter extends IBasePresenter {

        //获取我的打招唿列表
        void getMyHands();

        //发送打招唿信息
        void sendHandMessage(int recipientUserId, int sourceType);

        /**
         * The callback receives the userId that this request takes.
         */
        void getNearByFeatureWalls(int userId, String json);

        /**
         * The id is passed as a String, while sendHandMessage uses int user ids.
         */
        void deleteHand(String handsID);
    }
}
