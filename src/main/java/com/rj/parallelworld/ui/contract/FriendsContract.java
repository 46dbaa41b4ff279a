/*
 * Backs the friends screen: listing friends by keywords, loading the user's own feature wall,
 * greeting, nearby feature walls, adding, renaming and deleting a friend. Every Presenter request
 * has a same-named Display callback; addFriend and getNearByFeatureWalls also hand back their
 * position or userId.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FriendsContract {

    public interface Display extends IBaseDisplay {
        void getFriends(List<FriendsBean> list);

        void getMyFeatureWall(FeatureWallBean data);

        /**
         * Gets only a String, not the recipient id, so the view must remember whom it greeted.
         */
        void sendHandMessage(String s);

        void getNearByFeatureWalls(int userId, NearByFeatureWallBean list);

        /**
         * The position pairs with the position argument of the Presenter's addFriend.
         */
        void addFriend(int position, String s);

        /**
         * Renaming and deleting both report a plain String, with no friend id attached.
         */
        void editFriendName(String s);

        void deleteFriend(String s);
    }

    /**
     * getMyFeatureWall takes no arguments, unlike the other requests, which name accounts or users
     * explicitly.
     */
    public interface Presenter extends IBasePresenter {
        //获取好友
        void getFriends(String accid, String keyWords);

        //获取我的特征墙
        void getMyFeatureWall();

        //发送打招唿信息
        void sendHandMessage(int recipientUserId, int sourceType);

        //获取附近的特征墙
        void getNearByFeatureWalls(int userId, String json);

        //添加好友
        void addFriend(int position, String accid, String friendAccid, int addType, String msg, String from);

        //编辑好友名称
        void editFriendName(String accid, String friendAccid, String alias);

        //删除好友
        void deleteFriend(String accid, String friendAccid);
    }
}
