/*
 * Holds a truck number, truck name and code as strings, set together at construction and
 * changeable later through setters.
 */
package com.ralmelin.goodsowner.entity;

public class CatTypeEntity {
    private String truck_number;
    private String truck_name;
    private String code;

    /**
     * This is the only constructor, so no empty instance can be made. Arguments go in as number,
     * name, code and are stored unchecked, null included.
     */
    public CatTypeEntity(String truck_number, String truck_name,String code) {
        this.truck_number = truck_number;
        this.truck_name = truck_name;
        this.code=code;
    }

    public String getCode() {
        return code;
    }

    public String getTruck_name() {
        return truck_name;
    }

    public String getTruck_number() {
        return truck_number;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTruck_name(String truck_name) {
        this.truck_name = truck_name;
    }

    public void setTruck_number(String truck_number) {
        this.truck_number = truck_number;
    }
}
