// Stand-in for the NIM SDK's service implementations (the real SDK can't be had here).
package com.netease.nimlib;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Arrays;
import java.util.List;

/** Every service NIMClient.getService hands out. */
public final class NimServices implements AuthService, MsgService, MsgServiceObserve, SystemMessageService,
        FriendService, TeamService {
    private final NimCore core = NimCore.get();

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return core.login(info);
    }

    @Override
    public void logout() {
        core.logout();
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored in this stub, so a resend goes out as a new send. In the NIM
        // SDK, it marks a retry of an earlier message that failed.
        final MessageImpl m = (MessageImpl) message;
        return core.request("send", NimCore.body("sessionId", m.getSessionId(), "sessionType", m.getSessionType(),
                "msgType", m.getMsgType(), "content", m.getContent()), data -> {
            m.sent(core.gson.fromJson(data, MessageImpl.class));
            return null;
        });
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        CustomNotificationConfig config = notification.getConfig();
        return core.request("notify", NimCore.body("sessionId", notification.getSessionId(),
                "sessionType", notification.getSessionType(), "content", notification.getContent(),
                "onlineOnly", config != null && !config.enablePush), null);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return core.request("recents", new JsonObject(), data -> {
            core.setTeams(data.getAsJsonObject().get("teams"));
            return core.setRecents(data.getAsJsonObject().get("recents"));
        });
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        core.request("deleteRecent", NimCore.body("sessionId", account, "sessionType", type), null);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum type) {
        core.request("clearHistory", NimCore.body("sessionId", account, "sessionType", type), null);
    }

    @Override
    public int getTotalUnreadCount() {
        return core.totalUnread();
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum type) {
        core.setChatting(account, type);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCore.observe(core.recentObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCore.observe(core.messageObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimCore.observe(core.notificationObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        // nothing can revoke a message here
    }

    @Override
    public InvocationFuture<List<SystemMessage>> querySystemMessageByType(List<SystemMessageType> types, int offset, int limit) {
        return core.request("systemMessages", NimCore.body("types", types, "offset", offset, "limit", limit),
                data -> Arrays.asList(core.gson.fromJson(data, SystemMessage[].class)));
    }

    @Override
    public void deleteSystemMessage(long messageId) {
        core.request("deleteSystemMessage", NimCore.body("id", messageId), null);
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(final String account, final boolean notify) {
        return core.request("messageNotify", NimCore.body("account", account, "notify", notify), data -> {
            core.setMuted(account, !notify);
            return null;
        });
    }

    @Override
    public boolean isNeedMessageNotify(String account) {
        return !core.isMuted(account);
    }

    @Override
    public boolean isMyFriend(String account) {
        return core.isFriend(account);
    }

    @Override
    public InvocationFuture<Void> muteTeam(final String tid, final TeamMessageNotifyTypeEnum type) {
        return core.request("muteTeam", NimCore.body("tid", tid, "mute", type == TeamMessageNotifyTypeEnum.Mute), data -> {
            TeamImpl t = (TeamImpl) core.team(tid);
            if (t != null) {
                t.setMessageNotifyType(type);
            }
            return null;
        });
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        return core.request("teamMember", NimCore.body("tid", tid, "account", account),
                data -> core.gson.fromJson(data, TeamMemberImpl.class));
    }

    @Override
    public InvocationFuture<Void> acceptInvite(String tid, String inviter) {
        return core.request("acceptInvite", NimCore.body("tid", tid, "inviter", inviter), null);
    }
}
