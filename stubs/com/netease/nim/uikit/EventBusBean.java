// Stand-in for the app makers' EventBusBean in their fork of the NIM UI kit (the fork can't be had here).
package com.netease.nim.uikit;

/** An event between the UI kit and the app, codes 10001 to 10028 (see the app's ChatFragment). */
public class EventBusBean {
    private final int code;
    private final Object data;

    public EventBusBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
