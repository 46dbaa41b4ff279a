/*
 * Reacts to JPush broadcasts by action: registration is only logged, a custom message or a pushed
 * notification is shown as a local notification, and opening or clicking a notification starts
 * MainActivity. The NotificationManager and its channel are created lazily on the first broadcast
 * this receiver instance gets. Every branch reads its data from the JPushBean that JPushUtils
 * builds from the intent extras.
 */
package com.rj.parallelworld.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.rj.parallelworld.R;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.bean.JPushBean;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.JPushUtils;
import com.rj.parallelworld.utils.LogUtils;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    /**
     * Null until the first onReceive, then reused so the channel is created only once per receiver
     * instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // the notifications below are posted on channel TAG, which has to exist from Android 8 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Bundle bundle = intent.getExtras();

        // Parsed before the action check, so every action, including unhandled ones, is parsed and
        // logged.
        JPushBean jpushBean = JPushUtils.getJPushData(bundle);

        LogUtils.i(TAG, "action = " + intent.getAction() + "\n"
                + "jpushBean =  " + jpushBean.toString());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.i(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.i(TAG, "接受到推送下来的自定义消息");
            // Custom messages take their title and text from the message fields, while pushed
            // notifications use the notification fields.
            String content = jpushBean.getMessage();
            Notification notification = new NotificationCompat.Builder(context, TAG)
                    .setContentTitle(jpushBean.getTitle())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo)
                    .setContentText(content)
                    .build();

            // Both posting branches use ID 0, so each new notification replaces the one shown
            // before it.
            nm.notify(0, notification);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.i(TAG, "接受到推送下来的通知");
            // Posts the TOKEN_ERROR event with no payload before the notification is built.
            EventBusUtils.post(MEventBus.TOKEN_ERROR, null);
            String content = jpushBean.getNotificationContent();
            Notification notification = new NotificationCompat.Builder(context, TAG)
                    .setContentTitle(jpushBean.getNotificationTitle())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo)
                    .setContentText(content)
                    .build();

            nm.notify(0, notification);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.i(TAG, "用户点击打开了通知");
            // Opening and clicking a notification are handled the same way.
            MainActivity.start(context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(intent.getAction())) {
            LogUtils.i(TAG, "用户点击点击了通知");
            MainActivity.start(context);
        } else {
            // Any other action is only logged.
            LogUtils.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
