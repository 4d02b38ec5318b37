package com.ralmelin.goodsowner.event;

/**
 * An invoiceable publish order's checkbox was tapped: its row position and the new checked state.
 */
public class SelectEvent {
    private int position;
    private boolean selected;

    public SelectEvent(int position, boolean selected) {
        this.position = position;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }
}
