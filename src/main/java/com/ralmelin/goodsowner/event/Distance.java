package com.ralmelin.goodsowner.event;

/**
 * The int argument is widened to double, so the distance never has a fraction.
 */
public class Distance {
    private double distance;

    public Distance(int distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
