/*
 * Loads map-line data: the system time with a longitude, line coordinates and a location for a
 * user or group. Two of the Display callbacks get back the int type from their request.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.LinesBean;
import com.rj.parallelworld.bean.LinesBean2;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class LinesContract {

    public interface Presenter extends IBasePresenter {
        /**
         * The type argument is not handed back; Display.getSystemTimeAndLng gets only the
         * TimeAndLngBean.
         */
        void getSystemTimeAndLng(int type);

        /**
         * getLatLngs and getLocation pass type back with LinesBean and LinesBean2, letting one
         * view tell the requests apart.
         */
        void getLatLngs(int type, String userId, String groupId);

        void getLocation(int type, String userId, String groupId);
    }

    public interface Display extends IBaseDisplay {
        void getSystemTimeAndLng(TimeAndLngBean data);

        void getLatLngs(LinesBean data, int type);

        void getLocation(LinesBean2 data, int type);
    }
}
