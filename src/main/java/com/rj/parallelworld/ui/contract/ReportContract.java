/*
 * Declares reporting: image upload, then the report itself sent as one string.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

import java.util.List;

public class ReportContract {

    public interface Display extends IBaseDisplay {
        /**
         * flag and str pass through from the upload request to this callback with the list.
         */
        void uploadImages(int flag, String str, List<String> list);

        void report(String data);
    }

    public interface Presenter extends IBasePresenter {
        //上传图片
        void uploadImages(int flag, String str, List<String> list);

        //举报
        void report(String str);
    }
}
