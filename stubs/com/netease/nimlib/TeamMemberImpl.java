// Stand-in for the NIM SDK's team member object (the real SDK can't be had here).
package com.netease.nimlib;

import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamMemberImpl implements TeamMember {
    private String account;

    @Override
    public String getAccount() {
        return account;
    }
}
