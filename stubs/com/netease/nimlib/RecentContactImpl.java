// Stand-in for the NIM SDK's recent contact object (the real SDK can't be had here).
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Unlike the NIM SDK's RecentContact, this one has no attachment, tag, extension or message
 * status, only these seven values.
 */
public class RecentContactImpl implements RecentContact {
    private String contactId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String fromAccount;
    private String content;
    private long time;
    private int unreadCount;

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
