// Stand-in for the NIM UI kit's NimUIKit (the kit can't be had here).
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {
    private static SessionEventListener sessionListener;
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    public static void init(Context context) {
        NimUIKitImpl.init();
    }

    /** Draws the chat screen's tip messages. */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P, false);
    }

    public static void startTeamSession(Context context, String tid) {
        MessageActivity.start(context, tid, SessionTypeEnum.Team, false);
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }
}
