// Stand-in for the NIM SDK's TeamService (the real SDK can't be had here).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;

public interface TeamService {
    InvocationFuture<Void> muteTeam(String tid, TeamMessageNotifyTypeEnum type);

    /** Fails with 404 when the account is not in the team. */
    InvocationFuture<TeamMember> queryTeamMember(String tid, String account);

    /** Needs a pending TeamInvite for the team; makes the logged-in account a member. */
    InvocationFuture<Void> acceptInvite(String tid, String inviter);
}
