package com.ralmelin.goodsowner.event;

/**
 * Immutable pair of a level and a checked flag.
 */
public class Toggle {
    private int level;
    private boolean checked;

    public Toggle(int level, boolean checked) {
        this.level = level;
        this.checked = checked;
    }

    public int getLevel() {
        return level;
    }

    public boolean getChecked() {
        return checked;
    }
}
