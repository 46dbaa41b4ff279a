/*
 * Reads and writes MyGreenDaoBean rows through the DaoSession held by the MyApp application
 * object. Every caller must therefore pass an Activity whose application is MyApp, or the cast
 * fails. Rows are matched on two columns: myId against M_YX_ID and yxId against YX_ID.
 */
package com.rj.parallelworld.utils;

import android.app.Activity;

import com.rj.parallelworld.app.MyApp;
import com.rj.parallelworld.bean.MyGreenDaoBean;
import com.rj.parallelworld.dao.DaoSession;

import java.util.List;

public class GreenDaoUtils {

    public static MyGreenDaoBean queryById(Activity activity, String myId, String yxId) {
        MyApp myApp = (MyApp) activity.getApplication();
        DaoSession daoSession = myApp.getDaoSession();
        // If several rows match the pair, only the first one returned is used. If none match, the
        // method returns null.
        List<MyGreenDaoBean> list = daoSession.queryRaw(MyGreenDaoBean.class,  "where M_YX_ID = ? and YX_ID = ?", myId, yxId);
        if (list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }

    public static void deleteById(Activity activity,String myId,String yxId) {
        MyApp myApp = (MyApp) activity.getApplication();
        DaoSession daoSession = myApp.getDaoSession();
        List<MyGreenDaoBean> list = daoSession.queryRaw(MyGreenDaoBean.class,  "where M_YX_ID = ? and YX_ID = ?", myId, yxId);
        // Every row matching the pair is deleted, so duplicates go too. No match means nothing is
        // deleted.
        for(MyGreenDaoBean bean : list){
            daoSession.delete(bean);
        }
    }

    public static void insertAData(Activity activity, MyGreenDaoBean myGreenDaoBean) {
        MyApp myApp = (MyApp) activity.getApplication();
        DaoSession daoSession = myApp.getDaoSession();
        // insertOrReplace overwrites a row with the same primary key instead of failing on the
        // duplicate.
        daoSession.insertOrReplace(myGreenDaoBean);
    }

    public static void updateAData(Activity activity, MyGreenDaoBean myGreenDaoBean) {
        MyApp myApp = (MyApp) activity.getApplication();
        DaoSession daoSession = myApp.getDaoSession();
        // update rewrites the row that matches this bean's primary key.
        daoSession.update(myGreenDaoBean);
    }


}
