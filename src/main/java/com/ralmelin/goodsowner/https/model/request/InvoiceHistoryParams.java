/*
 * Asks for one page of a user's invoice history by user id, with page number and page size kept as
 * strings set only at construction.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 用户发票历史列表请求实体类
 *
 */

public class InvoiceHistoryParams {

    public InvoiceHistoryParams(String userId, String page, String pageSize) {
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * userId : 436346tdddddddddddfaeawfeafew
     * page : 0
     * pageSize : 10
     */

    private String userId;
    private String page;
    private String pageSize;


}
