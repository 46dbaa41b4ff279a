/*
 * Declares one request that loads friends or groups for an account and returns them as nested
 * lists.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FriendsOrGroupsContract {

    public interface Display extends IBaseDisplay {
        /**
         * The result is a list of lists of FriendsOrGroupsBean, grouped into inner lists rather
         * than flattened.
         */
        void getFriendsOrGroups(List<List<FriendsOrGroupsBean>> list);
    }

    public interface Presenter extends IBasePresenter {
        //获取好友或群组
        void getFriendsOrGroups(String accid);
    }
}
