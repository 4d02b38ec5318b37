package com.ralmelin.goodsowner.event;

/**
 * The voucher choice: whether the voucher is used, and the cash coupon balance.
 */
public class VoucherEvent {
    private double balance;
    private boolean used;

    public VoucherEvent(boolean used, double balance) {
        this.balance = balance;
        this.used = used;
    }

    public double getBalance() {
        return balance;
    }

    public boolean isUsed() {
        return used;
    }
}
