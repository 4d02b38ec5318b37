/*
 * Holds one text string, set once when the object is constructed.
 */
package com.ralmelin.goodsowner.event;

public class Caption {
    private String text;

    public Caption(String text) {
        this.text = text;
    }
}
