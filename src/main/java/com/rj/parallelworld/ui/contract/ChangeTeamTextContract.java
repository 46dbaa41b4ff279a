/*
 * Declares two group edits, the group's own details and the caller's remark in a group, each
 * answered by a same-named Display callback that takes a String.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangeTeamTextContract {

    public interface Display extends IBaseDisplay {
        void changeTeamDetail(String s);

        void changeTeamRemark(String s);
    }

    /**
     * changeTeamDetail sends name, announcement, intro and icon together in one request, so a
     * caller editing one field still supplies all four.
     */
    public interface Presenter extends IBasePresenter {
        //修改群组
        void changeTeamDetail(String teamId, String accid, String name,
                              String announcement, String intro, String icon);

        //修改群组备注
        void changeTeamRemark(String teamId, String accid, String nick, String owner);
    }
}
