// Stand-in for the NIM SDK's team object (the real SDK can't be had here).
package com.netease.nimlib;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Unlike the NIM SDK's Team, this one has no member count, announcement, introduction or
 * extension, only these six values.
 */
public class TeamImpl implements Team {
    private String id;
    private String name;
    private String icon;
    private String creator;
    private TeamMessageNotifyTypeEnum messageNotifyType;
    private TeamBeInviteModeEnum teamBeInviteMode;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return messageNotifyType;
    }

    void setMessageNotifyType(TeamMessageNotifyTypeEnum type) {
        messageNotifyType = type;
    }

    @Override
    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return teamBeInviteMode;
    }
}
