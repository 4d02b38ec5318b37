package com.ralmelin.goodsowner.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the local region tree in assets/address.json, read with Gson:
 * {"name":"…","code":"…","city":[{"name":"…","code":"…","area":[{"name":"…","code":"…"}]}]}.
 * It is the first column of the area picker, which shows getPickerViewText().
 */
public class ProvinceBean implements IPickerViewData {
    private List<CityBean> city;
    /**
     * The province's adcode, such as "110000".
     */
    private String code;
    private String name;

    /**
     * Returns the stored list itself; it is null if the JSON has no "city" key.
     */
    public List<CityBean> getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getPickerViewText() {
        return name;
    }
}
