package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * deleteFeatureWall answers through Display.deleteFeatureWall with an int priority, not a String.
 */
public class FeatureWallActContract {
    public interface Presenter extends IBasePresenter {
        void deleteFeatureWall(int userId, int priority);
    }

    public interface Display extends IBaseDisplay {
        void deleteFeatureWall(int priority);
    }
}
