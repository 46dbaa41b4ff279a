// Stand-in for the NIM SDK's NIMClient (the real SDK can't be had here); its state lives in the replacement server.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimServices;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static final NimServices SERVICES = new NimServices();

    /** With a stored login the client logs in by itself and keeps retrying while the server is unreachable. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(SERVICES);
    }

    public static StatusCode getStatus() {
        return NimCore.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        NimCore.get().setNotificationOn(on);
    }
}
