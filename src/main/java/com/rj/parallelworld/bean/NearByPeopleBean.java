/*
 * Holds a list of nearby coordinate items together with one float scale.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class NearByPeopleBean {

    /**
     * Defaults to 0.0f when never set, so any caller that divides by it has to check for zero
     * first.
     */
    private float scale;
    private List<NearByPeopleItemBean> nearByCoordinates;

    public List<NearByPeopleItemBean> getNearByCoordinates() {
        return nearByCoordinates;
    }

    public void setNearByCoordinates(List<NearByPeopleItemBean> nearByCoordinates) {
        this.nearByCoordinates = nearByCoordinates;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
