// Stand-in for the NIM SDK's SystemMessage (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.TeamImpl;
import com.netease.nimlib.sdk.friend.model.TeamInviteNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public class SystemMessage {
    private long messageId;
    private SystemMessageType type;
    private TeamImpl team;
    private String fromAccount;

    public long getMessageId() {
        return messageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** A TeamInviteNotify for TeamInvite messages. */
    public Object getAttachObject() {
        return type == SystemMessageType.TeamInvite ? new TeamInviteNotify(team) : null;
    }
}
