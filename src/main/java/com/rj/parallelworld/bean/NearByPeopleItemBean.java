/*
 * A read-only view of one person on the map. With only getters, every value comes from the
 * response. Any numeric field the response leaves out reads as 0, any string as null, and isSelf
 * as false.
 */
package com.rj.parallelworld.bean;

/**
 * A person on the map, the caller included (isSelf). distance is in metres; isWaving 1 means the
 * caller already waved today; stranger 0 friend, 1 not a friend.
 */
public class NearByPeopleItemBean {

    /**
     * id and userId are two separate values; nothing here says how they relate.
     */
    private int id;
    private int userId;
    private String accId;
    private String nickName;
    private String headerImg;
    private String mood;
    private int sex;
    private int age;
    /**
     * An absent position reads as 0.0, 0.0, a real point on the globe.
     */
    private double longitude;
    private double latitude;
    private double distance;
    private int isWaving;
    /**
     * An absent stranger value reads as 0, which is the friend code.
     */
    private int stranger;
    private boolean isSelf;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccId() {
        return accId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getMood() {
        return mood;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getDistance() {
        return distance;
    }

    public int getIsWaving() {
        return isWaving;
    }

    public int getStranger() {
        return stranger;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
