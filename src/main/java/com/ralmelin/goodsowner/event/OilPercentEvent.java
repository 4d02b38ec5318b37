package com.ralmelin.goodsowner.event;

/**
 * The oil-card percent picked in the oil percent dialog (0 to 30, a whole number).
 */
public class OilPercentEvent {
    private double percent;

    public OilPercentEvent(int percent) {
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }
}
