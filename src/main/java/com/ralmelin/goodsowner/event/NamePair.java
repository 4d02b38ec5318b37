package com.ralmelin.goodsowner.event;

/**
 * Two strings kept in constructor order. Neither is checked for null.
 */
public class NamePair {
    private String first;
    private String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
