/*
 * Serves the friend-request list: loading it, agreeing to friend and group requests, deleting one,
 * checking group membership and loading nearby feature walls. Position, message id and the list
 * item travel with several requests and come back in the same-named Display callbacks, so the view
 * can update the right row.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FriendApplyListContract {

    public interface Display extends IBaseDisplay {
        void getFriendApplyList(List<FriendApplyBean> list);

        void agreeApply(String s);

        void deleteApply(String s);

        /**
         * userId is returned with the bean so the view can match the walls to the request that
         * asked for them.
         */
        void getNearByFeatureWalls(int userId, NearByFeatureWallBean list);

        /**
         * messageId and position are the values passed to Presenter.agreeGroupApply, letting the
         * view update that message and row.
         */
        void agreeGroupApply(String s, long messageId, int position);

        /**
         * Gets back the FriendApplyBean and position given to Presenter.judgeIsJoin, plus a String
         * result.
         */
        void judgeIsJoin(String result, FriendApplyBean item, int position);
    }

    public interface Presenter extends IBasePresenter {
        //获取好友验证列表
        void getFriendApplyList(String accid);

        //同意申请
        void agreeApply(String accid, String faccid, int type, String msg, String from);

        //同意进群申请
        void agreeGroupApply(String teamId, String accid, long messageId, int position);

        //删除验证信息
        void deleteApply(String applyId);

        //获取附近的特征墙
        void getNearByFeatureWalls(int userId, String json);

        //判断是否入群
        void judgeIsJoin(FriendApplyBean item, int position);
    }
}
