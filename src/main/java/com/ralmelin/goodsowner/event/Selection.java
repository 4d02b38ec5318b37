package com.ralmelin.goodsowner.event;

/**
 * Immutable pair of an item index and whether it is selected.
 */
public class Selection {
    private int index;
    private boolean selected;

    public Selection(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public boolean getSelected() {
        return selected;
    }
}
