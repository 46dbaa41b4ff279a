// Stand-in for the NIM UI kit's TeamProvider (the kit can't be had here).
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    /** The cached team, or null. */
    Team getTeamById(String tid);

    void fetchTeamById(String tid, SimpleCallback<Team> callback);
}
