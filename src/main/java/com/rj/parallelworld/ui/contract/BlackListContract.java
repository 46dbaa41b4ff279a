/*
 * Declares the two halves of the blacklist screen: a Presenter that fetches the blacklist for an
 * account id and removes an entry, and a Display whose same-named methods take each result.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.BlackListBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class BlackListContract {

    public interface Display extends IBaseDisplay {
        void getBlackList(List<BlackListBean> list);

        /**
         * Receives only a String outcome, not the removed entry, so the view must track which row
         * it asked to delete.
         */
        void deleteBlackList(String s);
    }

    public interface Presenter extends IBasePresenter {
        //获取黑名单列表
        void getBlackList(String accid);

        //删除黑名单
        void deleteBlackList(String accid, String faccid, String relationType,
                             String value);
    }
}
