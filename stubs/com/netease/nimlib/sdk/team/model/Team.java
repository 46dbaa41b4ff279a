// Stand-in for the NIM SDK's Team (the real SDK can't be had here).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface Team {
    String getId();

    String getName();

    String getIcon();

    String getCreator();

    /** The logged-in account's setting for this team. */
    TeamMessageNotifyTypeEnum getMessageNotifyType();

    TeamBeInviteModeEnum getTeamBeInviteMode();
}
