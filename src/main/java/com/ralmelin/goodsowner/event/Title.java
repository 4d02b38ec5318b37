package com.ralmelin.goodsowner.event;

/**
 * Holds one title string, stored as given, null included.
 */
public class Title {
    private String title;

    public Title(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
