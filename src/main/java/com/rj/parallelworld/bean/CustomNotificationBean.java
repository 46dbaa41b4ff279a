package com.rj.parallelworld.bean;

/**
 * Content of a NIM custom notification; type 6 tells that a session was deleted.
 */
public class CustomNotificationBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
