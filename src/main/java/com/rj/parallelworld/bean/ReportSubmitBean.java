/*
 * A write-only report body built through setters. Every value is a string, the type and form codes
 * included.
 */
package com.rj.parallelworld.bean;

import java.util.List;

/**
 * Body of report. userReportType is "1" to "6"; reportForm "1" reports a user, "2" a group.
 */
public class ReportSubmitBean {

    private String beingReportedUserId;
    private String userReportType;
    private String content;
    /**
     * Keeps the caller's list, not a copy; if never set it stays null.
     */
    private List<String> imageUri;
    /**
     * This code picks which kind of id beingReportedUserId holds: a user for "1", a group for "2".
     */
    private String reportForm;

    public void setBeingReportedUserId(String beingReportedUserId) {
        this.beingReportedUserId = beingReportedUserId;
    }

    public void setUserReportType(String userReportType) {
        this.userReportType = userReportType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUri(List<String> imageUri) {
        this.imageUri = imageUri;
    }

    public void setReportForm(String reportForm) {
        this.reportForm = reportForm;
    }
}
