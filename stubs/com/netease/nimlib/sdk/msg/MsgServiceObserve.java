// Stand-in for the NIM SDK's MsgServiceObserve (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

/** Observers are called on the main thread with what the client's polling of the server brings. */
public interface MsgServiceObserve {
    /** The recent contacts whose last message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    /** Nothing here can revoke a message, so this observer is never called. */
    void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register);
}
