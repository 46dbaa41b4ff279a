package com.rj.parallelworld.bean;

/**
 * A wave the user received. sourceType 1-5 says where it was sent from; overdue 1 marks it
 * expired. createTime is "yyyy-MM-dd HH:mm:ss". select is kept on the client only.
 */
public class HandBean {

    private int id;
    private int senderUserId;
    private String senderNickName;
    private String senderUserName;
    private String headerImg;
    private int sourceType;
    private int overdue;
    private String createTime;
    private boolean select;

    public int getId() {
        return id;
    }

    public int getSenderUserId() {
        return senderUserId;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
