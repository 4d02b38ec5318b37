/*
 * Carries an appeal against a vehicle-use record as three strings: the record id, the appeal text
 * and an image name. Every field is set by the constructor and can be replaced later through its
 * setter.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 申诉用车请求实体类
 *
 */

public class AppealUseCarParams {

    /**
     * id : fhdjaiu23536465rnu8
     * appealText : dafnbreaugu4yt
     * appealImg : 28342974-0407-4basfdu3y5643425.jpg
     */

    private String id;
    private String appealText;
    private String appealImg;

    /**
     * Stores each argument as given, with no null or empty checks, so a null appealImg simply
     * stays null.
     */
    public AppealUseCarParams(String id, String appealText, String appealImg) {
        this.id = id;
        this.appealText = appealText;
        this.appealImg = appealImg;
    }

    public String getAppealImg() {
        return appealImg;
    }

    public void setAppealImg(String appealImg) {
        this.appealImg = appealImg;
    }

    public String getAppealText() {
        return appealText;
    }

    public void setAppealText(String appealText) {
        this.appealText = appealText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
