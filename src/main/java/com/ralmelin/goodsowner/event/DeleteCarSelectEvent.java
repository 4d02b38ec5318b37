package com.ralmelin.goodsowner.event;

/**
 * A car's checkbox was tapped on the delete-cars list: its row position and the new checked state.
 */
public class DeleteCarSelectEvent {
    private int position;
    private boolean selected;

    public DeleteCarSelectEvent(int position, boolean selected) {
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
