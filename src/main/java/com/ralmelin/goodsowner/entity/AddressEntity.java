/*
 * Holds one address and can be passed between screens as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must keep the same sixteen values in the same
 * order and types. The two ints sit sixth and seventh. CREATOR is the static hook Android uses to
 * rebuild an instance from a Parcel.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址实体类
 *
 * A saved loading ("1") or unloading ("2") address. It is sent as the body of add and update,
 * read back from the address list, posted on EventBus when chosen and parcelled into the edit
 * screen.
 */
public class AddressEntity implements Parcelable {

    private String address;//详细地址
    private String areaId;
    private String areaName;
    private String cityId;
    private String cityName;
    /**
     * 2 marks the default address of its type, 1 a normal one.
     */
    private int defaultFlag;
    private int deleteFlag;
    private String id;
    /**
     * Latitude and longitude are kept as decimal strings, as the server sends them.
     */
    private String lat;
    private String lng;
    private String mobile;//联系电话
    private String name;//联系人
    private String provinceId;
    private String provinceName;
    private String receiptCompany;//收货单位
    /**
     * Held as a String, so compare it with equals("1"), not with ==.
     */
    private String type;//1装货 2卸货

    /**
     * Leaves every String null and both flags at 0 until the setters fill them.
     */
    public AddressEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected AddressEntity(Parcel in) {
        address = in.readString();
        areaId = in.readString();
        areaName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        // These two readInt calls must line up with the writeInt calls at the same positions. A
        // mismatch shifts every later string read by one place.
        defaultFlag = in.readInt();
        deleteFlag = in.readInt();
        id = in.readString();
        lat = in.readString();
        lng = in.readString();
        mobile = in.readString();
        name = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        receiptCompany = in.readString();
        type = in.readString();
    }

    /**
     * 0 means no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * An address whose flag was never set reads 0 here, neither the default value nor the normal
     * one.
     */
    public int getDefaultFlag() {
        return defaultFlag;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReceiptCompany() {
        return receiptCompany;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiptCompany(String receiptCompany) {
        this.receiptCompany = receiptCompany;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Order mirrors the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        // Moving or retyping any write here without the same change in the Parcel constructor
        // corrupts every value read after it.
        dest.writeInt(defaultFlag);
        dest.writeInt(deleteFlag);
        dest.writeString(id);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(receiptCompany);
        dest.writeString(type);
    }

    /**
     * Android finds this through its exact name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            // Returns an array of the given size whose elements are all null.
            return new AddressEntity[size];
        }
    };
}
