package com.ralmelin.goodsowner.entity;

/**
 * A home banner. A non-empty href opens in a WebView when the banner is clicked.
 */
public class ImageEntity {
    private String href;
    private String imgUrl;

    public String getHref() {
        return href;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
