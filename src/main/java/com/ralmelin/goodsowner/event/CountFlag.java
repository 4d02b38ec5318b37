package com.ralmelin.goodsowner.event;

/**
 * Immutable pair of a count and an enabled flag.
 */
public class CountFlag {
    private int count;
    private boolean enabled;

    public CountFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
