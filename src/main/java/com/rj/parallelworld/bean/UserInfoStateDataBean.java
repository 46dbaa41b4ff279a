package com.rj.parallelworld.bean;

/**
 * The info card of a feature wall. It is posted back whole when the wall is saved, so it keeps
 * every field the server sends. sex is 0 or 1, anything else means not set; age 0 means not set.
 */
public class UserInfoStateDataBean {

    private int id;
    private int userId;
    private String nickName;
    private String userAccount;
    private String headerImg;
    private int sex;
    private int age;
    private String area;
    private String mood;
    private String aboutDescribe;
    private int waveHandCountTotal;
    private int waveHandCountToday;
    /**
     * 1 hides the wave count from others.
     */
    private int isHideWaveCount;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getAboutDescribe() {
        return aboutDescribe;
    }

    public void setAboutDescribe(String aboutDescribe) {
        this.aboutDescribe = aboutDescribe;
    }

    public int getWaveHandCountTotal() {
        return waveHandCountTotal;
    }

    public int getIsHideWaveCount() {
        return isHideWaveCount;
    }
}
