/*
 * Holds a received JPush message. The title, message and notification texts have getters; extras,
 * file and notificationId can only be set, and they come back out only through toString.
 */
package com.rj.parallelworld.bean;

/**
 * The extras of a JPush broadcast. file holds the message id.
 */
public class JPushBean {

    private String title;
    private String message;
    private String extras;
    private String file;
    private String notificationTitle;
    private String notificationContent;
    /**
     * Stays 0 until setNotificationId is called.
     */
    private int notificationId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String toString() {
        // Prints every field, with unset strings shown as null. For example, a bean with only its
        // title set gives title=… followed by message=null and the rest, and notificationId=0.
        // This is the only read of extras, file and notificationId.
        return "JPushBean{title=" + title + ", message=" + message + ", extras=" + extras
                + ", file=" + file + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent + ", notificationId=" + notificationId + "}";
    }
}
