// Stand-in for the app makers' MyBroadCastBean in their fork of the NIM UI kit (the fork can't be had here).
package com.netease.nim.uikit;

/** The last broadcast-group message, saved with SPUtil.saveObjG under "mybroadcast" for the chat list's header. */
public class MyBroadCastBean {
    private long longTime;
    private String name;
    private String content;

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
