/*
 * Backs the group detail screen: loading details, leaving or dissolving the group, editing it,
 * kicking a member, uploading images, changing notification settings and loading feature walls.
 * Each request is answered by a same-named Display callback; kickOutTeam and getNearByFeatureWalls
 * also hand back position or userId, and the rest mostly report a String.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.TeamDetailBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class TeamDetailContract {

    public interface Display extends IBaseDisplay {
        /**
         * The only group-level callback with a typed bean; leave, close, edit and settings
         * callbacks get Strings.
         */
        void getTeamDetail(TeamDetailBean data);

        void leaveTeam(String s);

        void closeTeam(String s);

        /**
         * Edit results come back as a String, so the view must reload details to see the saved
         * state.
         */
        void changeTeamDetail(String s);

        void getNearByFeatureWalls(int userId, NearByFeatureWallBean list);

        void getMyFeatureWall(FeatureWallBean data);

        /**
         * The callback carries an int position, matching the position argument of the Presenter's
         * kickOutTeam.
         */
        void kickOutTeam(String s, int position);

        /**
         * Gets the list back without a type or position, unlike the feature-wall upload callbacks.
         */
        void uploadImages(List<String> list);

        /**
         * Reports only a String; the three int settings are not echoed back.
         */
        void changeTeamSet(String s);
    }

    public interface Presenter extends IBasePresenter {
        //获取群组详情
        void getTeamDetail(String teamId, String accid);

        //离开群组
        void leaveTeam(String teamId, String accid);

        //解散群组
        void closeTeam(String teamId, String accid);

        //编辑群组
        void changeTeamDetail(String teamId, String accid, String name,
                              String announcement, String intro, String icon);

        //获取附近的特征墙
        void getNearByFeatureWalls(int userId, String json);

        //获取我的特征墙
        void getMyFeatureWall();

        //踢出群组
        void kickOutTeam(String teamId, String accid, String memberId, int position);

        //上传图片
        void uploadImages(List<String> list);

        //设置免打扰
        void changeTeamSet(String teamId, String accid, int messageNotification, int trajectorySharing, int sharedLocation);
    }
}
