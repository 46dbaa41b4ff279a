/*
 * A write-only request body that callers fill through setters. It has no getters.
 */
package com.rj.parallelworld.bean;

import java.util.List;

/**
 * Body of createGroup2: the new group and the accIds of its members.
 */
public class CreateGroupBean {

    private String tname;
    private String owner;
    private String announcement;
    private String intro;
    private String icon;
    private List<String> members;

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to that list later still show in
     * the body.
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }
}
