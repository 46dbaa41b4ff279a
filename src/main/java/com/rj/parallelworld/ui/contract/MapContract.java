/*
 * Backs the map screen: nearby people and feature walls, the user's own wall, greetings from a map
 * marker, broadcast-group creation, uploading the user's position and three system-time requests.
 * Several requests send context that comes straight back to the same-named Display callback, such
 * as content, userId, the Marker with both people beans, and the longitude and latitude.
 */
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

public class MapContract {

    public interface Display extends IBaseDisplay {

        /**
         * content is the string passed to Presenter.createGroup, returned with the
         * BroadCastOutBean.
         */
        void createGroup(String content, BroadCastOutBean data);

        void getNearByFeatureWalls(int userId, NearByFeatureWallBean data);

        void getMyFeatureWall(FeatureWallBean data);

        void getNearByPeoples(NearByPeopleBean data);

        /**
         * The Marker and both NearByPeopleItemBean values given to Presenter.sendHandMessage come
         * back here, so the view can update that marker.
         */
        void sendHandMessage(String data, Marker marker, NearByPeopleItemBean myBean, NearByPeopleItemBean otherBean);

        /**
         * Three time callbacks differ in payload: getSystemTime gets a String, while the NoLng and
         * AndLng variants get a TimeAndLngBean.
         */
        void getSystemTime(String data);

        void getSystemTimeNoLng(TimeAndLngBean data);

        void getSystemTimeAndLng(TimeAndLngBean data);

        //上传位置   更新附近的人
        void uploadAddress(String data, String longitude, String latitude);
    }

    /**
     * Longitude and latitude travel as Strings in getNearByPeoples and uploadAddress.
     */
    public interface Presenter extends IBasePresenter {
        //获取广播组并且创建出来
        void createGroup(String content, String json);

        //获取附近的特征墙
        void getNearByFeatureWalls(int userId, String json);

        //获取我的特征墙
        void getMyFeatureWall();

        //获取附近的人
        void getNearByPeoples(String longitude, String latitude);

        //发送打招唿信息
        void sendHandMessage(int recipientUserId, int sourceType, Marker marker, NearByPeopleItemBean myBean, NearByPeopleItemBean otherBean);

        void getSystemTime();

        //上传位置   更新附近的人
        void uploadAddress(String longitude, String latitude);

        void getSystemTimeNoLng();

        /**
         * The only time request with an argument; its int type does not come back in the callback.
         */
        void getSystemTimeAndLng(int type);
    }
}
