// Stand-in for the NIM SDK's MsgService (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Chatting account meaning "no session on screen". */
    String MSG_CHATTING_ACCOUNT_NONE = "none";
    /** Chatting account meaning "the session list is on screen". */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact2(String account, SessionTypeEnum type);

    void clearChattingHistory(String account, SessionTypeEnum type);

    /** Sum of the unread counts of the recent contacts last fetched. */
    int getTotalUnreadCount();

    /** The session on screen: its unread count is cleared and its messages raise no notification. */
    void setChattingAccount(String account, SessionTypeEnum type);
}
