package com.rj.parallelworld.bean;

/**
 * A user the caller has blocked; accId is what deleteBlackList takes as faccId.
 */
public class BlackListBean {

    private String accId;
    private String nickName;
    private String headerImg;

    public String getAccId() {
        return accId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImg() {
        return headerImg;
    }
}
