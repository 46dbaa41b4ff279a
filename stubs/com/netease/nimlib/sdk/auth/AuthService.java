// Stand-in for the NIM SDK's AuthService (the real SDK can't be had here).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Accepts the account and a token that the app's own server issued for it. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
