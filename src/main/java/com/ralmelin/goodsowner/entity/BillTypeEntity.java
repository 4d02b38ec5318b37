package com.ralmelin.goodsowner.entity;

/**
 * One entry of a filter grid: the code sent to the server (or used as a tab) and the label shown.
 * Built locally only.
 */
public class BillTypeEntity {
    private String type;
    private String name;

    public BillTypeEntity(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
