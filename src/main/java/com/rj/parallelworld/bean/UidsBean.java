/*
 * A single-field request body whose setter keeps the caller's list itself.
 */
package com.rj.parallelworld.bean;

import java.util.List;

/**
 * Body of getNearByFeatureWalls: {"userIds":[...]}.
 */
public class UidsBean {

    private List<String> userIds;

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
