package com.ralmelin.goodsowner.https.model.request;

/**
 * 可开票订单列表请求实体类
 *
 */

public class OpenInvoiceParams {

    /**
     * carType is 0 for all, 1 for publish orders and 2 for use-car orders. With no accessors,
     * only this constructor sets the values.
     */
    public OpenInvoiceParams(int page, int pageSize, int carType) {
        this.page = page;
        this.pageSize = pageSize;
        this.carType = carType;
    }

    private int page;
    private int pageSize;
    private int carType;


}
