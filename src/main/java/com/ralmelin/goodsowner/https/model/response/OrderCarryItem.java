package com.ralmelin.goodsowner.https.model.response;

/**
 * One order contained in an order-income withdrawal bill.
 */
public class OrderCarryItem {
    private double amount;
    private String orderNo;

    public double getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
