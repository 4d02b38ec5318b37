/*
 * Represents one city as a code and a name, plus the list of CountyBean entries held under it.
 */
package com.ralmelin.goodsowner.entity;

import java.util.List;

public class CityBean {
    /**
     * The list is stored and returned by reference and is null until set, so callers iterating it
     * must check for null.
     */
    private List<CountyBean> area;
    private String code;
    private String name;

    public List<CountyBean> getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setArea(List<CountyBean> area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
