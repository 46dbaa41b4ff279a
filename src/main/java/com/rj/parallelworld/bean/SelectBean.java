package com.rj.parallelworld.bean;

/**
 * An option of a settings picker: the value sent to the server and the text shown.
 */
public class SelectBean {

    private String id;
    private String tagName;

    public SelectBean(String id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
