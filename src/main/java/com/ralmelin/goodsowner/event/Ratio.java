package com.ralmelin.goodsowner.event;

/**
 * Note that the constructor takes the flag first and then the ratio.
 */
public class Ratio {
    private double ratio;
    private boolean enabled;

    public Ratio(boolean enabled, double ratio) {
        this.ratio = ratio;
        this.enabled = enabled;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
