package com.ralmelin.goodsowner.https.model.request;

/**
 * 可提现用车单列表请求实体类
 *
 * Same fields as the use-car list filter (UseCarListParams) of the same trade-service
 * controller: type is the list type code and hopeTime a "yyyy-MM-dd" date, or "" for none.
 */

public class OrderCarryParams {

    public OrderCarryParams(int currentPage, int pageSize, int type, String hopeTime) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.type = type;
        this.hopeTime = hopeTime;
    }

    private int currentPage;
    private int pageSize;
    private int type;
    private String hopeTime;


}
