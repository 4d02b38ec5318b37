package com.ralmelin.goodsowner.event;

/**
 * The publish order chosen for dispatch, by its order id.
 */
public class ChooseOrderEvent {
    private String orderId;

    public ChooseOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
