/*
 * Describes an order-list query under a goods resource, in one of two shapes chosen by
 * constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 待确认订单列表请求实体类
 *
 */

public class OrderListParams {


    /**
     * Short form: sets goods resource id, status and the invoice flag, leaving the time range and
     * paging null.
     */
    public OrderListParams(String goodsResourceId, String status, String applyInvoice) {
        this.goodsResourceId = goodsResourceId;
        this.status = status;
        this.applyInvoice = applyInvoice;
    }

    /**
     * Paging form, leaving applyInvoice null. Status comes first here but second in the short
     * form, and all six arguments are strings, so swapped arguments compile without error.
     */
    public OrderListParams(String status, String goodsResourceId, String loadingTime, String unloadingTime, String currentPage, String pageSize) {
        this.goodsResourceId = goodsResourceId;
        this.status = status;
        this.unloadingTime = unloadingTime;
        this.loadingTime = loadingTime;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * applyInvoice : Y
     * goodsResourceId : sderstet
     * status : R
     * unloadingTime : 2020-02-06
     * loadingTime : 2019-10-23
     */

    private String goodsResourceId;
    private String status;
    private String applyInvoice;
    private String unloadingTime;
    private String loadingTime;

    private String currentPage;
    private String pageSize;


}
