package com.rj.parallelworld.bean;

/**
 * The server time ("yyyy-MM-dd HH:mm:ss") with the caller's last longitude, as a decimal string.
 */
public class TimeAndLngBean {

    private String date;
    private String longitude;

    public String getDate() {
        return date;
    }

    public String getLongitude() {
        return longitude;
    }
}
