/*
 * Supports group creation: fetching friends filtered by keywords, creating a group and inviting
 * members, with results coming back as a friend list and two result beans through same-named
 * Display callbacks.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.CreateGroupResultBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.InviteTeamResultBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class CreateGroupContract {

    public interface Display extends IBaseDisplay {
        void getFriends(List<FriendsBean> list);

        /**
         * Carries a typed CreateGroupResultBean instead of the String results most other callbacks
         * here use.
         */
        void createGroup2(CreateGroupResultBean data);

        void inviteTeam(InviteTeamResultBean inviteTeamResultBean);
    }

    public interface Presenter extends IBasePresenter {
        //获取好友列表
        void getFriends(String accid, String keyWords);

        //第二次创建群组
        void createGroup2(String body);

        /**
         * Like createGroup2, takes a single prebuilt string, so the caller assembles the whole
         * request body.
         */
        void inviteTeam(String params);
    }
}
