// Stand-in for the NIM SDK's RecentContact (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Type, sender, text and time of the session's last message. */
    MsgTypeEnum getMsgType();

    String getFromAccount();

    String getContent();

    long getTime();

    int getUnreadCount();
}
