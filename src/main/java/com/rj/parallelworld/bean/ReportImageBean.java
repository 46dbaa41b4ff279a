package com.rj.parallelworld.bean;

/**
 * A screenshot picked for a report; the path "add" marks the add button.
 */
public class ReportImageBean {

    private String picPath;

    public ReportImageBean(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
