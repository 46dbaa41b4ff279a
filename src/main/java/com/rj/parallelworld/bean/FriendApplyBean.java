package com.rj.parallelworld.bean;

/**
 * A friend request from the server, or a team invitation that the list builds from a NIM system
 * message (type 1, teamId and messageId set). from: 2 profile page, 3 search. dealWith: 0 pending,
 * 1 agreed, 2 other. createTime is "yyyy-MM-dd HH:mm:ss". select is kept on the client only.
 */
public class FriendApplyBean {

    private int id;
    private String accId;
    private String nickName;
    private String headerImg;
    private String msg;
    private int from;
    private String createTime;
    private int dealWith;
    private int type;
    private String teamId;
    private long messageId;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFrom() {
        return from;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDealWith() {
        return dealWith;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
