/*
 * Declares a single remark change for a target account, with its String result handed to the
 * Display method of the same name.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangeRemarkContract {

    public interface Display extends IBaseDisplay {
        void changeRemark(String s);
    }

    public interface Presenter extends IBasePresenter {
        /**
         * accid identifies the acting account and targetAccid the one whose remark is set.
         */
        void changeRemark(String accid, String targetAccid, String remark);
    }
}
