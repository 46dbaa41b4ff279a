/*
 * Collects one contact's profile and sharing details as plain fields, each with a getter and a
 * setter. No setter validates, trims or copies its argument.
 */
package com.rj.parallelworld.bean;

public class P2PDetailBean {

    private String aboutDescribe;
    /**
     * A text id kept alongside the int id below. The two have different types and are set
     * separately, so one can be filled while the other keeps its default.
     */
    private String accId;
    private String account;
    private String alias;
    private String headerImg;
    /**
     * Reads 0 until set, which cannot be told apart from a real 0.
     */
    private int id;
    /**
     * Stored as text, not as a boolean, so callers compare string values; it is null until set.
     */
    private String messageNotification;
    private String nickName;
    private String sharedLocation;
    /**
     * Held as an int flag rather than a boolean, 0 by default.
     */
    private int stranger;
    /**
     * Text like messageNotification and sharedLocation, and null until set.
     */
    private String trajectorySharing;
    /**
     * The today and total wave counts are separate fields. Nothing here keeps today at or below
     * total, so a caller that updates one must also update the other.
     */
    private int waveHandCountToday;
    private int waveHandCountTotal;

    public String getAboutDescribe() {
        return aboutDescribe;
    }

    public void setAboutDescribe(String aboutDescribe) {
        this.aboutDescribe = aboutDescribe;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageNotification() {
        return messageNotification;
    }

    public void setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSharedLocation() {
        return sharedLocation;
    }

    public void setSharedLocation(String sharedLocation) {
        this.sharedLocation = sharedLocation;
    }

    public int getStranger() {
        return stranger;
    }

    public void setStranger(int stranger) {
        this.stranger = stranger;
    }

    public String getTrajectorySharing() {
        return trajectorySharing;
    }

    public void setTrajectorySharing(String trajectorySharing) {
        this.trajectorySharing = trajectorySharing;
    }

    public int getWaveHandCountToday() {
        return waveHandCountToday;
    }

    public void setWaveHandCountToday(int waveHandCountToday) {
        this.waveHandCountToday = waveHandCountToday;
    }

    public int getWaveHandCountTotal() {
        return waveHandCountTotal;
    }

    public void setWaveHandCountTotal(int waveHandCountTotal) {
        this.waveHandCountTotal = waveHandCountTotal;
    }
}
