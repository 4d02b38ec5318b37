package com.ralmelin.goodsowner.event;

/**
 * A car's checkbox was tapped on the dispatch list: its row position and the new checked state.
 */
public class CarSelectEvent {
    private int position;
    private boolean selected;

    public CarSelectEvent(int position, boolean selected) {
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
