// Stand-in for the NIM UI kit's NimUIKitImpl with the app makers' broadcast additions (the kit can't be had here).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.EventBusUtils;
import com.netease.nim.uikit.MyBroadCastBean;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.softgarden.baselibrary.utils.SPUtil;

import java.util.List;

public class NimUIKitImpl {
    private static final RecentCustomization RECENT_CUSTOMIZATION = new RecentCustomization();

    private static final TeamProvider TEAM_PROVIDER = new TeamProvider() {
        @Override
        public Team getTeamById(String tid) {
            return NimCore.get().team(tid);
        }

        @Override
        public void fetchTeamById(String tid, final SimpleCallback<Team> callback) {
            NimCore.get().fetchTeam(tid).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team result, Throwable exception) {
                    callback.onResult(code == ResponseCode.RES_SUCCESS, result, code);
                }
            });
        }
    };

    private static final UserInfoProvider USER_INFO_PROVIDER = account -> NimCore.get().user(account);

    /** Keeps the chat list's broadcast header up to date with the newest broadcast-group message. */
    private static final Observer<List<IMMessage>> BROADCAST_OBSERVER = messages -> {
        IMMessage last = null;
        for (IMMessage m : messages) {
            Team t = NimCore.get().team(m.getSessionId());
            if (m.getSessionType() == SessionTypeEnum.Team && t != null && t.getTeamBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
                last = m;
            }
        }
        if (last != null) {
            saveBroadcast(last, !NimCore.get().isChatting(last.getSessionId(), SessionTypeEnum.Team));
        }
    };

    public static void init() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(BROADCAST_OBSERVER, true);
    }

    /** The fork's broadcast-group chat screen. */
    public static void startBroadChatting(Context context, String tid) {
        MessageActivity.start(context, tid, SessionTypeEnum.Team, true);
    }

    public static RecentCustomization getRecentCustomization() {
        return RECENT_CUSTOMIZATION;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    /** Saves the message as the app's "mybroadcast" entry and posts 10018 (show the red dot or not). */
    public static void saveBroadcast(IMMessage message, boolean redDot) {
        MyBroadCastBean bean = new MyBroadCastBean();
        bean.setLongTime(message.getTime());
        bean.setName(UserInfoHelper.getUserName(message.getFromAccount()));
        bean.setContent(message.getContent());
        SPUtil.saveObjG("mybroadcast", bean);
        EventBusUtils.post(10018, redDot);
    }
}
