// Stand-in for the NIM SDK's Observer (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
