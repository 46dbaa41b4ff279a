package com.rj.parallelworld.bean;

/**
 * One row of the friend list. stranger: 0 friend, 3 stranger, 4 the user self. select is kept
 * on the client only.
 */
public class FriendsBean {

    private int id;
    private String accId;
    private String alias;
    private String nickName;
    private String headerImg;
    private int stranger;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getAccId() {
        return accId;
    }

    public String getAlias() {
        return alias;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public int getStranger() {
        return stranger;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
