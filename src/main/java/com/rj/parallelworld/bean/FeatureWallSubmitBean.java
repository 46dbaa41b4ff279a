/*
 * Pairs one UserInfoStateDataBean with a list of UserImageCardsBean, the same two parts
 * FeatureWallBean carries but without its user id or waving flag; setters keep references as
 * given.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class FeatureWallSubmitBean {

    private UserInfoStateDataBean userInfoStateData;
    private List<UserImageCardsBean> userImageCards;

    public UserInfoStateDataBean getUserInfoStateData() {
        return userInfoStateData;
    }

    public void setUserInfoStateData(UserInfoStateDataBean userInfoStateData) {
        this.userInfoStateData = userInfoStateData;
    }

    public List<UserImageCardsBean> getUserImageCards() {
        return userImageCards;
    }

    public void setUserImageCards(List<UserImageCardsBean> userImageCards) {
        this.userImageCards = userImageCards;
    }

}
