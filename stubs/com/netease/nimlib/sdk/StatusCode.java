// Stand-in for the NIM SDK's StatusCode (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, LOGINING, LOGINED, PWD_ERROR;

    /** True when no login is under way or the last one was refused, so the user must log in again. */
    public boolean shouldReLogin() {
        return this == UNLOGIN || this == PWD_ERROR;
    }
}
