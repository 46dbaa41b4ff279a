package com.rj.parallelworld.bean;

import java.util.List;

/**
 * The broadcast group that sending a broadcast on the map made: the sender and the people near
 * by. id is the group's NIM team id, also given as tid.
 */
public class BroadCastBean {

    private long id;
    private String tid;
    private String tname;
    private String owner;
    private List<String> members;
    private String content;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
