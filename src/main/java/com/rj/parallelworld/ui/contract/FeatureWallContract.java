package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

/**
 * Same-named methods pair up: the Presenter request and the Display callback.
 */
public class FeatureWallContract {
    public interface Presenter extends IBasePresenter {
        void uploadImages(int featureWallId, int flag, List<String> list);

        void uploadVideos(int featureWallId, int flag, List<String> list);

        void deleteFeatureWall(int featureWallId, int position, int flag);

        void changeFeatureWall(String str);
    }

    public interface Display extends IBaseDisplay {
        /**
         * Takes the same three parameters as the Presenter request.
         */
        void uploadImages(int featureWallId, int flag, List<String> list);

        void uploadVideos(int featureWallId, int flag, List<String> list);

        /**
         * Unlike the request, the callback has no flag.
         */
        void deleteFeatureWall(int featureWallId, int position);

        void changeFeatureWall(UserInfoBean data);
    }
}
