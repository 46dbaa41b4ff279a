package com.rj.parallelworld.bean;

/**
 * A friend or a group in the forward picker. An empty userId marks a group, which has tid, tname
 * and icon; a friend has accid, nickName, alias and headerImg.
 */
public class FriendsOrGroupsBean {

    private String userId;
    private String accid;
    private String nickName;
    private String alias;
    private String headerImg;
    private String tid;
    private String tname;
    private String icon;

    public String getUserId() {
        return userId;
    }

    public String getAccid() {
        return accid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAlias() {
        return alias;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public String getIcon() {
        return icon;
    }
}
