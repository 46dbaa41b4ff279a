package com.rj.parallelworld.utils;

import android.os.Bundle;

import com.rj.parallelworld.bean.JPushBean;

/**
 *    desc   : 极光推送相关
 */

public class JPushUtils {

    /**
     * Returns null for a null bundle. Missing string extras come back as null, and a missing
     * notification id comes back as 0.
     */
    public static JPushBean getJPushData(Bundle bee){
        if (null == bee)
            return null;

        String title = bee.getString("cn.jpush.android.TITLE");// 标题
        String message = bee.getString("cn.jpush.android.MESSAGE");// 内容
        String extras = bee.getString("cn.jpush.android.EXTRA");// 附加字段
        String MsgID = bee.getString("cn.jpush.android.MSG_ID");//消息id
        String NotificationTitle = bee.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");// 标题
        String NotificationContent = bee.getString("cn.jpush.android.ALERT");// 内容
        int NotificationId = bee.getInt("cn.jpush.android.NOTIFICATION_ID");//消息Id

        JPushBean bean = new JPushBean();
        bean.setTitle(title);
        bean.setMessage(message);
        bean.setExtras(extras);
        // The message id is stored through setFile.
        bean.setFile(MsgID);
        bean.setNotificationTitle(NotificationTitle);
        bean.setNotificationContent(NotificationContent);
        bean.setNotificationId(NotificationId);
        return bean;
    }
}
