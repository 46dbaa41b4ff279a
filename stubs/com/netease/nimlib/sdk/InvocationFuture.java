// Stand-in for the NIM SDK's InvocationFuture (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The callback runs on the main thread once the call has finished. */
    void setCallback(RequestCallback<T> callback);
}
