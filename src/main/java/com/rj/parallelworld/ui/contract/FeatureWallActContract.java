package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * deleteFeatureWall answers through Display.deleteFeatureWall with an int flag, not a String.
 */
public class FeatureWallActContract {
    public interface Presenter extends IBasePresenter {
        void deleteFeatureWall(int id, int type);
    }

    public interface Display extends IBaseDisplay {
        void deleteFeatureWall(int flag);
    }
}
