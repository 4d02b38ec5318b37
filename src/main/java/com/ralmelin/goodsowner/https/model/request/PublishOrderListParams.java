/*
 * Bundles six filter and paging values for an order-list query into one object. All six are
 * Strings set once by the constructor, and with no setters or getters they cannot change
 * afterwards.
 */
package com.ralmelin.goodsowner.https.model.request;

public class PublishOrderListParams {
    private String status;
    private String loadingTime;
    private String unloadTime;
    private String currentPage;
    private String pageSize;
    private String remark;

    public PublishOrderListParams(String status, String loadingTime, String unloadTime, String currentPage, String pageSize, String remark) {
        this.status = status;
        this.loadingTime = loadingTime;
        this.unloadTime = unloadTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.remark = remark;
    }
}
