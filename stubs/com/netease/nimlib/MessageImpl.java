// Stand-in for the NIM SDK's message object (the real SDK can't be had here).
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageImpl implements IMMessage {
    private long id;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String fromAccount;
    private String content;
    private long time;
    private boolean remoteRead;

    public MessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.fromAccount = NimCore.get().getAccount();
        this.time = System.currentTimeMillis();
    }

    /** The server's id, 0 until the message has been sent. */
    public long getId() {
        return id;
    }

    @Override
    public String getSessionId() {
        return sessionId;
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
    public boolean isRemoteRead() {
        return remoteRead;
    }

    /** Takes the id, sender and time the server gave the message. */
    void sent(MessageImpl stored) {
        id = stored.id;
        fromAccount = stored.fromAccount;
        time = stored.time;
    }
}
