/*
 * Same shape as MoreFeatureWallBean: one list of FeatureWallBean, stored and returned by reference
 * with no null checks.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class NearByFeatureWallBean {
    private List<FeatureWallBean> nearByImageCards;

    public List<FeatureWallBean> getNearByImageCards() {
        return nearByImageCards;
    }

    public void setNearByImageCards(List<FeatureWallBean> nearByImageCards) {
        this.nearByImageCards = nearByImageCards;
    }
}
