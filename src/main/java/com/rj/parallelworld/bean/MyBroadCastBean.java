package com.rj.parallelworld.bean;

/**
 * The latest broadcast message, stored under SP "mybroadcast". The UI kit reads the same entry
 * into its own MyBroadCastBean, so the field names are shared.
 */
public class MyBroadCastBean {

    private long longTime;
    private String name;
    private String content;

    public MyBroadCastBean(long longTime, String name, String content) {
        this.longTime = longTime;
        this.name = name;
        this.content = content;
    }

    public long getLongTime() {
        return longTime;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
