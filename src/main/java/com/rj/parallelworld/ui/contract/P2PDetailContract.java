/*
 * Backs a one-to-one chat detail screen: loading the other user's info, adding them as a friend,
 * blocking them and changing per-friend settings.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.P2PDetailBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class P2PDetailContract {

    public interface Display extends IBaseDisplay {
        void getYunXinInfo(P2PDetailBean data);

        void addFriend(String s);

        /**
         * Blocking returns only a String outcome, not the new relation.
         */
        void addBlackList(String s);

        void changeFriendSet(String s);
    }

    /**
     * changeFriendSet sends three int settings together, so a change to one must still supply all
     * three.
     */
    public interface Presenter extends IBasePresenter {
        //获取用户信息
        void getYunXinInfo(String accid, String faccid);

        //添加好友
        void addFriend(String accid, String faccid, int type, String msg, String from);

        //点击屏蔽此人
        void addBlackList(String accid, String faccid, String relationType, String value);

        //点击“设置免打扰|展示群成员|保存通信录|置顶聊天”
        void changeFriendSet(String accid, String faccid, int messageNotification, int trajectorySharing, int sharedLocation);
    }
}
