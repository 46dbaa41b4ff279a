package com.rj.parallelworld.bean;

/**
 * One card of a feature wall: cardType 1 picture, 2 info, 3 video. Cards are deleted by priority.
 */
public class UserImageCardsBean {

    private int id;
    private int userId;
    private int cardType;
    private String imageUri;
    private int priority;

    public UserImageCardsBean(int cardType, String imageUri, int priority, int userId) {
        this.cardType = cardType;
        this.imageUri = imageUri;
        this.priority = priority;
        this.userId = userId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public int getPriority() {
        return priority;
    }
}
