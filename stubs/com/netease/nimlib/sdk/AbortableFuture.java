// Stand-in for the NIM SDK's AbortableFuture (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
