/*
 * Bundles a list query's type, hopeTime and paging values into one object, set once by the
 * constructor, with no accessors.
 */
package com.ralmelin.goodsowner.entity;

public class UseCarListParams {
    private int type;
    private String hopeTime;
    private int currentPage;
    private int pageSize;

    public UseCarListParams(int type, String hopeTime, int currentPage, int pageSize) {
        this.type = type;
        this.hopeTime = hopeTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
