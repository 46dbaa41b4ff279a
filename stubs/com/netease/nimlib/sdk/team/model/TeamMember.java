// Stand-in for the NIM SDK's TeamMember (the real SDK can't be had here).
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getAccount();
}
