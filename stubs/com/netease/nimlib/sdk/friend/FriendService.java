// Stand-in for the NIM SDK's FriendService (the real SDK can't be had here).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

public interface FriendService {
    InvocationFuture<Void> setMessageNotify(String account, boolean notify);

    boolean isNeedMessageNotify(String account);

    boolean isMyFriend(String account);
}
