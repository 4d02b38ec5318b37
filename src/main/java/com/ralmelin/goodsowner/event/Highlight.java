package com.ralmelin.goodsowner.event;

/**
 * Immutable pair of an index and an active flag.
 */
public class Highlight {
    private int index;
    private boolean active;

    public Highlight(int index, boolean active) {
        this.index = index;
        this.active = active;
    }

    public int getIndex() {
        return index;
    }

    public boolean getActive() {
        return active;
    }
}
