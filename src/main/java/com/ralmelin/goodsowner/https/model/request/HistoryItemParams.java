/*
 * Asks for one page of history for a single invoice: the invoice id, page number and page size,
 * all strings fixed by the constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 用户发票历史列表子项请求实体类
 *
 */

public class HistoryItemParams {

    public HistoryItemParams(String invoiceId, String page, String pageSize) {
        this.invoiceId = invoiceId;
        this.page = page;
        this.pageSize = pageSize;
    }


    /**
     * invoiceId : stewafsd
     * page : 1
     * pageSize : 10
     */

    private String invoiceId;
    private String page;
    private String pageSize;


}
