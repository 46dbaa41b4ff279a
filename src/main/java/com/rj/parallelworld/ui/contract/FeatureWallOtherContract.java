/*
 * Declares a single greeting message to another user's feature wall, answered with a String
 * result.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class FeatureWallOtherContract {

    public interface Presenter extends IBasePresenter {
        /**
         * Both arguments are ints, and the Display callback gets none of them back.
         */
        void sendHandMessage(int recipientUserId, int sourceType);
    }

    public interface Display extends IBaseDisplay {
        void sendHandMessage(String data);
    }
}
