// Stand-in for the NIM UI kit's NimMessageRevokeObserver (the kit can't be had here).
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {
    @Override
    public void onEvent(RevokeMsgNotification notification) {
        // nothing can revoke a message here, so this is never called
    }
}
