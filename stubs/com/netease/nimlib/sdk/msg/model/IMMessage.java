// Stand-in for the NIM SDK's IMMessage (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    /** The other account for P2P, the team id for Team, as seen by the logged-in account. */
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    long getTime();

    /** For one's own P2P message: the other side has sent a read receipt for it. */
    boolean isRemoteRead();
}
