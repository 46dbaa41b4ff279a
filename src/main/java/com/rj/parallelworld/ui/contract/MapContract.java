package com.rj.parallelworld.ui.contract;

import com.amap.api.maps.model.Marker;
import com.rj.parallelworld.bean.BroadCastOutBean;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.NearByPeopleBean;
import com.rj.parallelworld.bean.NearByPeopleItemBean;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * Presenter requests answer through the Display methods of the same name.
 */
public class MapContract {

    public interface Display extends IBaseDisplay {

        void createGroup(String json, BroadCastOutBean data);

        void getNearByFeatureWalls(int type, NearByFeatureWallBean data);

        void getMyFeatureWall(FeatureWallBean data);

        void getNearByPeoples(NearByPeopleBean data);

        /**
         * Receives the same marker and items that the Presenter's sendHandMessage takes, along
         * with a String result.
         */
        void sendHandMessage(String data, Marker marker, NearByPeopleItemBean item, NearByPeopleItemBean item1);

        /**
         * getSystemTime gets a plain String, while the NoLng and AndLng variants get a
         * TimeAndLngBean.
         */
        void getSystemTime(String data);

        void getSystemTimeNoLng(TimeAndLngBean data);

        void getSystemTimeAndLng(TimeAndLngBean data);

        //上传位置   更新附近的人
        void uploadAddress(String accid, String data, String filterid);
    }

    public interface Presenter extends IBasePresenter {
        //获取广播组并且创建出来
        void createGroup(String broadCastTeam, String accid);

        //获取附近的特征墙
        void getNearByFeatureWalls(int pos, String lat);

        //获取我的特征墙
        void getMyFeatureWall();

        //获取附近的人
        void getNearByPeoples(String accid, String token);

        //发送打招唿信息
        void sendHandMessage(int type, int targetAccid, Marker marker, NearByPeopleItemBean item, NearByPeopleItemBean item1);

        void getSystemTime();

        //上传位置   更新附近的人
        void uploadAddress(String accid, String latitude);

        void getSystemTimeNoLng();

        void getSystemTimeAndLng(int id);
    }
}
