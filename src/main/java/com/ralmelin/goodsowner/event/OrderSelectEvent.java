package com.ralmelin.goodsowner.event;

/**
 * A waybill's checkbox was tapped inside one publish order: its row position and new checked state.
 */
public class OrderSelectEvent {
    private int position;
    private boolean selected;

    public OrderSelectEvent(int position, boolean selected) {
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
