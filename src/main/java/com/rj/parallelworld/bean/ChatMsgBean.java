package com.rj.parallelworld.bean;

/**
 * A row of the chat list, built from a NIM recent contact. type 1 is a P2P session, 2 a team;
 * senderId is the session id and name the account of a team's last sender. isRead 0 is unread.
 * mName and mContent are the texts shown, which the search matches.
 */
public class ChatMsgBean {

    private String senderId;
    private int type;
    private String headerImg;
    private String name;
    private String content;
    private String time;
    private int isRead;
    private boolean isNotify;
    private boolean isTip;
    private boolean showIcon;
    private String mName;
    private String mContent;

    public ChatMsgBean(String senderId, int type, String headerImg, String name, String content, String time,
                       int isRead, boolean isNotify, boolean isTip, boolean showIcon) {
        this.senderId = senderId;
        this.type = type;
        this.headerImg = headerImg;
        this.name = name;
        this.content = content;
        this.time = time;
        this.isRead = isRead;
        this.isNotify = isNotify;
        this.isTip = isTip;
        this.showIcon = showIcon;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIsRead() {
        return isRead;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public boolean isTip() {
        return isTip;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }
}
