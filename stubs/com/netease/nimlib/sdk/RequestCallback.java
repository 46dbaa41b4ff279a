// Stand-in for the NIM SDK's RequestCallback (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
