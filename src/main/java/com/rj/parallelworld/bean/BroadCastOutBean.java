/*
 * Wraps a single BroadCastBean reference, stored and returned as given with no copying or null
 * checks.
 */
package com.rj.parallelworld.bean;

public class BroadCastOutBean {
    private BroadCastBean broadcastGroup;

    public BroadCastBean getBroadcastGroup() {
        return broadcastGroup;
    }

    public void setBroadcastGroup(BroadCastBean broadcastGroup) {
        this.broadcastGroup = broadcastGroup;
    }
}
