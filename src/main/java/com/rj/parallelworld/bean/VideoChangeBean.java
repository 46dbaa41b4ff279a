package com.rj.parallelworld.bean;

/**
 * A video chosen to replace the card at posi; url is its local path.
 */
public class VideoChangeBean {

    private int posi;
    private String url;

    public VideoChangeBean(int posi, String url) {
        this.posi = posi;
        this.url = url;
    }

    public int getPosi() {
        return posi;
    }

    public String getUrl() {
        return url;
    }
}
