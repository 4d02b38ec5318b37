/*
 * Carries a wallet payment or balance request: amount, trade type, user id, mobile and user type,
 * optionally with trade business type, trade id and trade number. Every value is a string, and all
 * eight fields have a getter and setter.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 查询钱包余额请求实体类
 *
 */

public class PayParamas {

    /**
     * amount : 2
     * tradeBizType : X124if14-7jit25-ddf1f14r21-87
     * tradeId : 使用钱包
     * tradeNo : 1
     */

    private String amount;
    private String tradeType;
    private String userId;
    private String userMobile;
    private String userType;
    private String tradeBizType;
    private String tradeId;
    private String tradeNo;

    /**
     * Five-argument form: tradeBizType, tradeId and tradeNo stay null until set.
     */
    public PayParamas(String amount, String tradeType, String userId, String userMobile, String userType) {
        this.amount = amount;
        this.tradeType = tradeType;
        this.userId = userId;
        this.userMobile = userMobile;
        this.userType = userType;
    }

    /**
     * Full form, whose argument order differs from the five-argument form because the three trade
     * fields sit between amount and tradeType. Passing tradeType as the second argument, as in the
     * short form, would compile and store it in tradeBizType.
     */
    public PayParamas(String amount, String tradeBizType, String tradeId, String tradeNo, String tradeType, String userId, String userMobile, String userType) {
        this.amount = amount;
        this.tradeBizType = tradeBizType;
        this.tradeId = tradeId;
        this.tradeNo = tradeNo;
        this.tradeType = tradeType;
        this.userId = userId;
        this.userMobile = userMobile;
        this.userType = userType;
    }

    /**
     * Amount is a string; this class does no numeric parsing or checking.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeBizType() {
        return tradeBizType;
    }

    public void setTradeBizType(String tradeBizType) {
        this.tradeBizType = tradeBizType;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
