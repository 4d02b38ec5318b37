/*
 * Submits confirmation of payment for one pending vehicle trade: id, signed quantity, receipt flag
 * and car amount. All four are strings fixed by the constructor, with no accessors.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 确认订单支付请求提交实体类
 *
 */

public class PayParams {

    /**
     * id : 待确认车辆交易的id
     * signingVolume : 本次签收量
     * whetherVoucher : Y是否有回单（Y-有，N-没有）
     * carAmount : 3510890新租金
     */

    private String id;
    private String signingVolume;
    private String whetherVoucher;
    private String carAmount;

    public PayParams(String id, String signingVolume, String whetherVoucher, String carAmount) {
        this.id = id;
        this.signingVolume = signingVolume;
        this.whetherVoucher = whetherVoucher;
        this.carAmount = carAmount;
    }


}
