/*
 * Describes one page of a bill list query for a vehicle: the vehicle id, trade type, page number
 * and page size. All four are passed as strings and fixed at construction.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 账单列表请求实体类
 *
 */

public class BillListParams {

    public BillListParams(String vehicleId, String tradeType, String currentPage, String pageSize) {
        this.vehicleId = vehicleId;
        this.tradeType = tradeType;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * vehicleId : 436575674
     * tradeType : income
     * currentPage : 1
     * pageSize : 10
     */

    private String vehicleId;
    private String tradeType;
    private String currentPage;
    private String pageSize;


}
