// Stand-in for the app makers' LinesBean in their fork of the NIM UI kit (the fork can't be had here).
package com.netease.nim.uikit;

/** Event 10011: open the tracks of a session; type 1 = P2P (id an account), 2 = team (id a tid). */
public class LinesBean {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
