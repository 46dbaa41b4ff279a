/*
 * Holds a list of FeatureWallBean under nearByImageCards, the same shape as NearByFeatureWallBean;
 * the list is stored as given.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class MoreFeatureWallBean {
    private List<FeatureWallBean> nearByImageCards;

    public List<FeatureWallBean> getNearByImageCards() {
        return nearByImageCards;
    }

    public void setNearByImageCards(List<FeatureWallBean> nearByImageCards) {
        this.nearByImageCards = nearByImageCards;
    }
}
