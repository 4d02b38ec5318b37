/*
 * Holds an amount as a double and a trade number as a String, with plain getters and setters.
 */
package com.ralmelin.goodsowner.https.model.response;

public class InvoiceResult {
    private double payAmount;
    private String tradeNo;

    public double getPayAmount() {
        return payAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
