// Stand-in for the NIM SDK's TeamInviteNotify (the real SDK can't be had here).
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamInviteNotify {
    private final Team team;

    public TeamInviteNotify(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
