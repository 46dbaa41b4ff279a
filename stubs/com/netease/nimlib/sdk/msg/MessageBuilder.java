// Stand-in for the NIM SDK's MessageBuilder (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.MessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new MessageImpl(sessionId, type, MsgTypeEnum.text, text);
    }

    /** A new message of the same kind and content for another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum type) {
        return new MessageImpl(sessionId, type, message.getMsgType(), message.getContent());
    }
}
