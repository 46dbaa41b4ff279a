package com.rj.parallelworld.bean;

/**
 * The signed-in user as login, regist, setPwd and changeFeatureWall return it; SPManager keeps it
 * under "userinfo". accid is the NIM account and token serves both the API and NIM.
 */
public class UserInfoBean {

    private int id;
    private String accid;
    private String token;
    private String account;
    private String phone;
    private String nickname;
    private String headerImg;
    private String aboutDescribe;

    public int getId() {
        return id;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getAboutDescribe() {
        return aboutDescribe;
    }
}
