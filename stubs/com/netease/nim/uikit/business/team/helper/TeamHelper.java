// Stand-in for the NIM UI kit's TeamHelper (the kit can't be had here).
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamHelper {
    /** The cached team's name, else the id. */
    public static String getTeamName(String tid) {
        Team t = NimUIKit.getTeamProvider().getTeamById(tid);
        return t == null ? tid : t.getName();
    }

    /** NIM keeps no per-team nicknames here, so this is the member's name. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        return UserInfoHelper.getUserName(account);
    }
}
