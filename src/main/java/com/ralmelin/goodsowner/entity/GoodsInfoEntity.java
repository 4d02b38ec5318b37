package com.ralmelin.goodsowner.entity;

/**
 * A goods type from the dictionary (type "5"). The chosen one is posted on EventBus with its
 * position in the list.
 */
public class GoodsInfoEntity {
    /**
     * Becomes productTypeId.
     */
    private String code;
    private String name;
    /**
     * Client only: the row chosen in ChooseGoodsTypeActivity, so it can be preselected next time.
     */
    private int position;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
