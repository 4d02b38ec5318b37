/*
 * Packs an order cancellation as the order id, a cancellation description and an image name, fixed
 * by the single constructor with no accessors.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 撤销订单请求实体类
 *
 */

public class CancleOrderParams {

    /**
     * id : 待确认的订单id
     * cancelDescribe : 撤单的原因
     * cancelImg : 图片名称
     */

    private String id;
    private String cancelDescribe;
    private String cancelImg;

    public CancleOrderParams(String id, String cancelDescribe, String cancelImg) {
        this.id = id;
        this.cancelDescribe = cancelDescribe;
        this.cancelImg = cancelImg;
    }


}
