package com.ralmelin.goodsowner.entity;

/**
 * One evaluation of a car, as listed by listCarEvaluates.
 */
public class CarEvaluate {
    /**
     * Epoch milliseconds as a String, parsed with Long.valueOf before formatting.
     */
    private String createTime;
    private String evaluate;//评价内容
    private int starClass;//星级
    private String userHeadImg;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getStarClass() {
        return starClass;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserName() {
        return userName;
    }
}
