package com.rj.parallelworld.bean;

/**
 * The caller's current broadcast group; id is its NIM team id.
 */
public class BroadcastTeamBean {

    private long id;

    public long getId() {
        return id;
    }
}
