package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.MyHandsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * Each Presenter request reports back through the Display method of the same name.
 */
public class MyHandsContract {
    public interface Display extends IBaseDisplay {
        void getMyHands(MyHandsBean data);

        void sendHandMessage(String data);

        void getNearByFeatureWalls(int loadType, NearByFeatureWallBean list);

        void deleteHand(String data);

    }

    public interface Presenter extends IBasePresenter {

        //获取我的打招唿列表
        void getMyHands();

        //发送打招唿信息
        void sendHandMessage(int type, int targetAccid);

        /**
         * The callback receives a loadType in the place where this request takes pos.
         */
        void getNearByFeatureWalls(int pos, String targetId);

        void deleteHand(String handsID);
    }
}
