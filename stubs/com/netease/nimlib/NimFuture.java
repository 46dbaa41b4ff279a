// Stand-in for the NIM SDK's future objects (the real SDK can't be had here).
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/** Finished on the network thread; its callback is called once, on the main thread. */
final class NimFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable error;

    /**
     * setCallback is all this future offers; the NIM SDK's AbortableFuture also declares abort()
     * to cancel a call, which nothing here can do.
     */
    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    synchronized void done(int code, T result, Throwable error) {
        this.code = code;
        this.result = result;
        this.error = error;
        done = true;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = error;
        callback = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (c == ResponseCode.RES_SUCCESS) {
                    cb.onSuccess(r);
                } else if (e != null) {
                    cb.onException(e);
                } else {
                    cb.onFailed(c);
                }
            }
        });
    }
}
