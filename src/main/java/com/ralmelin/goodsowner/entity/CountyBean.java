package com.ralmelin.goodsowner.entity;

/**
 * An area (district or county) of the local region tree in assets/address.json.
 */
public class CountyBean {
    /**
     * The area's adcode, such as "110101".
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
