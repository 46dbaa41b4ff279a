// Stand-in for the app makers' IsShowBean in their fork of the NIM UI kit (the fork can't be had here).
package com.netease.nim.uikit;

/** Event 10013: which session's buttons to refresh; type 1 = P2P (id an account), 2 = team (id a tid). */
public class IsShowBean {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
