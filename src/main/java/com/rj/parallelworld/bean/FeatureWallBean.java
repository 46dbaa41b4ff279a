/*
 * Groups one user's id, waving flag, info state and image card list into a plain mutable holder.
 * Every setter stores the reference it is given, so later changes to a list passed in also show
 * through getUserImageCards.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class FeatureWallBean {

    /**
     * Kept as an int rather than a boolean, so it reads 0 until set.
     */
    private int isWaving;
    private UserInfoStateDataBean userInfoStateData;
    private int userId;
    private List<UserImageCardsBean> userImageCards;

    public int getIsWaving() {
        return isWaving;
    }

    public void setIsWaving(int isWaving) {
        this.isWaving = isWaving;
    }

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
