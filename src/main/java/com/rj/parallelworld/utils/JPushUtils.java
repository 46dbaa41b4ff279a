/*
 * Copies push-notification extras out of a Bundle into a JPushBean, field by field. A null Bundle
 * yields null instead of a bean.
 */
package com.rj.parallelworld.utils;

import android.os.Bundle;

import com.rj.parallelworld.bean.JPushBean;

/**
 *    desc   : 极光推送相关
 */

public class JPushUtils {

    public static JPushBean getJPushData(Bundle bundle){
        if (null == bundle)
            return null;

        // getString returns null for any key that is missing, so absent fields stay null in the
        // bean.
        String title = bundle.getString("cn.jpush.android.TITLE");// 标题
        String message = bundle.getString("cn.jpush.android.MESSAGE");// 内容
        String extras = bundle.getString("cn.jpush.android.EXTRA");// 附加字段
        String MsgID = bundle.getString("cn.jpush.android.MSG_ID");//消息id
        String NotificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");// 标题
        String NotificationContent = bundle.getString("cn.jpush.android.ALERT");// 内容
        // getInt yields 0 when the notification id key is absent.
        int NotificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");//消息Id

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
