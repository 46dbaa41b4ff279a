/*
 * Drives editing of the user's own feature wall: image and video uploads, deleting an entry and
 * saving changes. The upload callbacks get back the type, posi and list they were called with, and
 * saving a change answers with a UserInfoBean.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class FeatureWallContract {
    public interface Presenter extends IBasePresenter {
        /**
         * type and posi pass through untouched to Display.uploadImages, which lets the view place
         * the result at the slot it started from.
         */
        void uploadImages(int type, int posi, List<String> list);

        void uploadVideos(int type, int posi, List<String> list);

        /**
         * posi comes back with priority in the callback, naming the slot to clear in the view.
         */
        void deleteFeatureWall(int userId, int priority, int posi);

        /**
         * Sends the change as one String, but the answer is a full UserInfoBean rather than a
         * status text.
         */
        void changeFeatureWall(String str);
    }

    public interface Display extends IBaseDisplay {
        void uploadImages(int type, int posi, List<String> list);

        void uploadVideos(int type, int posi, List<String> list);

        /**
         * Unlike the request, the callback has no userId.
         */
        void deleteFeatureWall(int priority, int posi);

        void changeFeatureWall(UserInfoBean data);
    }
}
