package com.rj.parallelworld.bean;

import java.util.List;

/**
 * Body of inviteTeam: the group, its owner and the accIds to add.
 */
public class InviteTeamBean {

    private String tid;
    private String owner;
    private List<String> members;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
