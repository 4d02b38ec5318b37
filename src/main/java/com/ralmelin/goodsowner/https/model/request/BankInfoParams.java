/*
 * Bundles five bank-card details for one user: user id, phone, holder name, id card and card
 * number. All of them are set once through the constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 银行卡信息请求实体类
 *
 */

public class BankInfoParams {

    /**
     * Stores each argument unchanged; the class declares no getters or setters for these values.
     */
    public BankInfoParams(String userId, String phone, String name, String idCard, String bankCardNo) {
        this.userId = userId;
        this.phone = phone;
        this.name = name;
        this.idCard = idCard;
        this.bankCardNo = bankCardNo;
    }

    /**
     * userId : 43a34f21df74?4a28bce-1fctf96a727.
     * phone : 逍遥汉-自由当风不羁
     * name : 历史不会脑一次
     * idCard :
     * bankCardNo : 4643
     */

    private String userId;
    private String phone;
    private String name;
    private String idCard;
    private String bankCardNo;

}
