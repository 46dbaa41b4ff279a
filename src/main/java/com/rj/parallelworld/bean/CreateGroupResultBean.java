package com.rj.parallelworld.bean;

/**
 * The group createGroup2 made; tid is its NIM team id.
 */
public class CreateGroupResultBean {

    private String tid;

    public String getTid() {
        return tid;
    }
}
