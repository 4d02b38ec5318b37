package com.ralmelin.goodsowner.entity;

/**
 * EventBus event carrying the chosen insurance: its position (0 none, 1 or 2 a plan) and the
 * declared goods value.
 */
public class InsuranceEntity {
    private int position;
    private double money;

    public InsuranceEntity(int position, double money) {
        this.position = position;
        this.money = money;
    }

    public double getMoney() {
        return money;
    }

    public int getPosition() {
        return position;
    }
}
