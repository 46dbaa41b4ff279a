// Stand-in for the NIM SDK's SystemMessageService (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface SystemMessageService {
    /** Newest first. */
    InvocationFuture<List<SystemMessage>> querySystemMessageByType(List<SystemMessageType> types, int offset, int limit);

    void deleteSystemMessage(long messageId);
}
