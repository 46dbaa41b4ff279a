/*
 * Holds one set of user settings as plain fields, each behind its own getter and setter with no
 * checks, so any value a caller sets is kept as is.
 */
package com.rj.parallelworld.bean;

public class SettingsBean {

    private String accountSearch;
    /**
     * The three age fields are strings, so any numeric range test on them needs parsing first, and
     * an empty or non-numeric value would fail at that step.
     */
    private String age;
    private String displayHandCount;
    private int id;
    /**
     * Its getter is named isIsPassword and its setter setIsPassword. Tools that map fields by bean
     * accessor names therefore see a property called isPassword.
     */
    private boolean isPassword;
    /**
     * The int fields language, screen and state read 0 until set, so a zero cannot be told apart
     * from an unset value.
     */
    private int language;
    private String radioBro;
    private int screen;
    private String sendReadMark;
    private String startAge;
    private int state;
    private String stopAge;
    private String temporaryConversation;
    /**
     * A string here, while FeatureWallBean keeps userId as an int, so moving a value from one to
     * the other needs a conversion.
     */
    private String userId;

    public String getAccountSearch() {
        return accountSearch;
    }

    public void setAccountSearch(String accountSearch) {
        this.accountSearch = accountSearch;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDisplayHandCount() {
        return displayHandCount;
    }

    public void setDisplayHandCount(String displayHandCount) {
        this.displayHandCount = displayHandCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsPassword() {
        return isPassword;
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getRadioBro() {
        return radioBro;
    }

    public void setRadioBro(String radioBro) {
        this.radioBro = radioBro;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public String getSendReadMark() {
        return sendReadMark;
    }

    public void setSendReadMark(String sendReadMark) {
        this.sendReadMark = sendReadMark;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStopAge() {
        return stopAge;
    }

    public void setStopAge(String stopAge) {
        this.stopAge = stopAge;
    }

    public String getTemporaryConversation() {
        return temporaryConversation;
    }

    public void setTemporaryConversation(String temporaryConversation) {
        this.temporaryConversation = temporaryConversation;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
