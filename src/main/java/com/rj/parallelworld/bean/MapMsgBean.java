package com.rj.parallelworld.bean;

/**
 * A line of the message strip on the map. msgType 1-9 picks how MapMsgAdapter joins nickname,
 * group name (tName) and content.
 */
public class MapMsgBean {

    private int msgType;
    private String nickname;
    private String tName;
    private String content;

    public MapMsgBean(int msgType, String nickname, String tName, String content) {
        this.msgType = msgType;
        this.nickname = nickname;
        this.tName = tName;
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public String gettName() {
        return tName;
    }

    public String getContent() {
        return content;
    }
}
