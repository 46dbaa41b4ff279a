// Stand-in for the app makers' EventBusUtils in their fork of the NIM UI kit (the fork can't be had here).
package com.netease.nim.uikit;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventBusBean(code, data));
    }
}
