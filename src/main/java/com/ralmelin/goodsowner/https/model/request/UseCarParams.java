/*
 * Collects every field of a vehicle booking: load and unload places with area, city and province
 * ids and names, coordinates and contact persons, plus goods type and dimensions, unit prices and
 * fee amounts. Each field has a getter and a setter, and setWeight is the only setter that changes
 * its input, rounding it to two decimals. The class is Parcelable: writeToParcel writes
 * forty-three fields in a fixed order, and the Parcel constructor reads them back the same way, so
 * an instance can travel through a Parcel intact.
 */
package com.ralmelin.goodsowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class UseCarParams implements Parcelable {
    private String endCode;//到站编码
    /**
     * height, length and width are plain doubles with no unit or range check here; only weight is
     * rounded when set.
     */
    private double height;//高
    /**
     * setIfStopOver stores any int, so nothing here limits the value to the two documented codes.
     */
    private int ifStopOver;//是否需要中途停靠(0不需要，1需要)
    private String insuranceName;//保险名称
    private double length;//长
    private String loadingAddress;//装货地址
    private String loadingAreaId;//装货区域id
    private String loadingAreaName;//装货区域名称
    private String loadingCityId;//装货城市id
    private String loadingCityName;//装货城市名称
    /**
     * Coordinates are kept as Strings rather than numbers, so they pass through the Parcel
     * unparsed and no range check applies to them.
     */
    private String loadingLat;//装货地纬度
    private String loadingLng;//装货地经度
    private String loadingPersonMobile;//装货人手机
    private String loadingPersonName;//装货人姓名
    private String loadingProvinceId;//装货省id
    private String loadingProvinceName;//装货省名称
    /**
     * The four unit prices are separate doubles; nothing in this class combines them with weight,
     * volume or distance, or with the fee fields.
     */
    private double perCar;//定车
    private double perCube;//每立方
    private double perKilo;//每公里价格
    private double perTon;//每吨
    private String productTypeId;//货物类型id
    private String productTypeName;//货物类型名称
    /**
     * Fee amounts are doubles stored exactly as set, with no rounding, so they keep whatever
     * binary fraction the caller's arithmetic produced.
     */
    private double quotationAmount;//报价服务费
    private double insurenceMoney;//保险费
    private String routeId;//路线id
    private String serviceType;//用车类型id
    private double serviceMoney;//服务费
    private double freightMoney;//货运费
    private String unloadingAddress;//卸货地址
    private String unloadingAreaId;//卸货区域id
    private String unloadingAreaName;//卸货区域名称
    private String unloadingCityId;//卸货城市id
    private String unloadingCityName;//卸货城市名称
    private String unloadingLat;//卸货地纬度
    private String unloadingLng;//卸货地经度
    private String unloadingPersonMobile;//卸货手机
    private String unloadingPersonName;//卸货人名称
    private String unloadingProvinceId;//卸货省id
    private String unloadingProvinceName;//卸货省名称
    /**
     * A String with no format check; whatever text the caller sets is written to the Parcel
     * unchanged.
     */
    private String unloadingTime;//卸货时间
    private String useCarType;//用车类型id
    private double weight;//重量
    private double width;//宽

    /**
     * Leaves the Strings null and the numbers zero until the setters are called.
     */
    public UseCarParams() {

    }

    /**
     * Reads the fields in declaration order, which is also the write order, and with the type that
     * was written: readString for Strings, readDouble for doubles and readInt for ifStopOver.
     * Parcel data carries no field names or types, so one mismatch, such as reading a double where
     * a String was written, misaligns every later field. weight is assigned directly here and
     * skips the rounding in setWeight, so it comes back exactly as it was written.
     */
    protected UseCarParams(Parcel in) {
        endCode = in.readString();
        height = in.readDouble();
        ifStopOver = in.readInt();
        insuranceName = in.readString();
        length = in.readDouble();
        loadingAddress = in.readString();
        loadingAreaId = in.readString();
        loadingAreaName = in.readString();
        loadingCityId = in.readString();
        loadingCityName = in.readString();
        loadingLat = in.readString();
        loadingLng = in.readString();
        loadingPersonMobile = in.readString();
        loadingPersonName = in.readString();
        loadingProvinceId = in.readString();
        loadingProvinceName = in.readString();
        perCar = in.readDouble();
        perCube = in.readDouble();
        perKilo = in.readDouble();
        perTon = in.readDouble();
        productTypeId = in.readString();
        productTypeName = in.readString();
        quotationAmount = in.readDouble();
        insurenceMoney= in.readDouble();
        routeId = in.readString();
        serviceType = in.readString();
        serviceMoney= in.readDouble();
        freightMoney= in.readDouble();
        unloadingAddress = in.readString();
        unloadingAreaId = in.readString();
        unloadingAreaName = in.readString();
        unloadingCityId = in.readString();
        unloadingCityName = in.readString();
        unloadingLat = in.readString();
        unloadingLng = in.readString();
        unloadingPersonMobile = in.readString();
        unloadingPersonName = in.readString();
        unloadingProvinceId = in.readString();
        unloadingProvinceName = in.readString();
        unloadingTime = in.readString();
        useCarType = in.readString();
        weight = in.readDouble();
        width = in.readDouble();
    }

    /**
     * Android's Parcelable contract finds this public static CREATOR field to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<UseCarParams> CREATOR = new Creator<UseCarParams>() {
        @Override
        public UseCarParams createFromParcel(Parcel in) {
            return new UseCarParams(in);
        }

        @Override
        public UseCarParams[] newArray(int size) {
            return new UseCarParams[size];
        }
    };

    /**
     * The getters return stored values unchanged; none of them computes or converts anything.
     */
    public String getEndCode() {
        return endCode;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public double getHeight() {
        return height;
    }

    public int getIfStopOver() {
        return ifStopOver;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public double getInsurenceMoney() {
        return insurenceMoney;
    }

    public double getLength() {
        return length;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public String getLoadingAreaId() {
        return loadingAreaId;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getLoadingCityId() {
        return loadingCityId;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public String getLoadingLat() {
        return loadingLat;
    }

    public String getLoadingLng() {
        return loadingLng;
    }

    public String getLoadingPersonMobile() {
        return loadingPersonMobile;
    }

    public String getLoadingPersonName() {
        return loadingPersonName;
    }

    public String getLoadingProvinceId() {
        return loadingProvinceId;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public double getPerCar() {
        return perCar;
    }

    public double getPerCube() {
        return perCube;
    }

    public double getPerKilo() {
        return perKilo;
    }

    public double getPerTon() {
        return perTon;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public String getRouteId() {
        return routeId;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public String getUnloadingAreaId() {
        return unloadingAreaId;
    }

    public String getUnloadingAreaName() {
        return unloadingAreaName;
    }

    public String getUnloadingCityId() {
        return unloadingCityId;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public String getUnloadingLat() {
        return unloadingLat;
    }

    public String getUnloadingLng() {
        return unloadingLng;
    }

    public String getUnloadingPersonMobile() {
        return unloadingPersonMobile;
    }

    public String getUnloadingPersonName() {
        return unloadingPersonName;
    }

    public String getUnloadingProvinceId() {
        return unloadingProvinceId;
    }

    public String getUnloadingProvinceName() {
        return unloadingProvinceName;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public String getUseCarType() {
        return useCarType;
    }

    /**
     * Holds two decimals when the value came through setWeight; a value restored from a Parcel is
     * whatever the source object held, and it is 0.0 if never set.
     */
    public double getWeight() {
        return weight;
    }

    public double getWidth() {
        return width;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    /**
     * Stores the amount as given, without the two-decimal rounding that setWeight applies, so a
     * value like 10.005 keeps all its digits.
     */
    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    /**
     * The dimension setters store values unrounded and accept zero or negative numbers.
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Any int is kept and later written to the Parcel as it is, including values other than 0 and
     * 1.
     */
    public void setIfStopOver(int ifStopOver) {
        this.ifStopOver = ifStopOver;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setInsurenceMoney(double insurenceMoney) {
        this.insurenceMoney = insurenceMoney;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public void setLoadingAreaId(String loadingAreaId) {
        this.loadingAreaId = loadingAreaId;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public void setLoadingCityId(String loadingCityId) {
        this.loadingCityId = loadingCityId;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    public void setLoadingLng(String loadingLng) {
        this.loadingLng = loadingLng;
    }

    public void setLoadingPersonMobile(String loadingPersonMobile) {
        this.loadingPersonMobile = loadingPersonMobile;
    }

    public void setLoadingPersonName(String loadingPersonName) {
        this.loadingPersonName = loadingPersonName;
    }

    public void setLoadingProvinceId(String loadingProvinceId) {
        this.loadingProvinceId = loadingProvinceId;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public void setPerCar(double perCar) {
        this.perCar = perCar;
    }

    public void setPerCube(double perCube) {
        this.perCube = perCube;
    }

    public void setPerKilo(double perKilo) {
        this.perKilo = perKilo;
    }

    public void setPerTon(double perTon) {
        this.perTon = perTon;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    public void setUnloadingAreaId(String unloadingAreaId) {
        this.unloadingAreaId = unloadingAreaId;
    }

    public void setUnloadingAreaName(String unloadingAreaName) {
        this.unloadingAreaName = unloadingAreaName;
    }

    public void setUnloadingCityId(String unloadingCityId) {
        this.unloadingCityId = unloadingCityId;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public void setUnloadingLat(String unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public void setUnloadingLng(String unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public void setUnloadingPersonMobile(String unloadingPersonMobile) {
        this.unloadingPersonMobile = unloadingPersonMobile;
    }

    public void setUnloadingPersonName(String unloadingPersonName) {
        this.unloadingPersonName = unloadingPersonName;
    }

    public void setUnloadingProvinceId(String unloadingProvinceId) {
        this.unloadingProvinceId = unloadingProvinceId;
    }

    public void setUnloadingProvinceName(String unloadingProvinceName) {
        this.unloadingProvinceName = unloadingProvinceName;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public void setUseCarType(String useCarType) {
        this.useCarType = useCarType;
    }

    /**
     * Rounds to two decimals before storing. Math.round returns the nearest long, rounding halves
     * up, and dividing by 100.00d turns the result back into a double. For example, 3.14159
     * becomes 314.159, rounds to 314 and is stored as 3.14, while 2.006 becomes 200.6, then 201,
     * then 2.01. The multiplication is binary floating point, so 1.005 gives 100.49999999999999
     * and is stored as 1.0. NaN rounds to 0, giving 0.0. Inputs above about 9.2e16 saturate at
     * Long.MAX_VALUE before the division.
     */
    public void setWeight(double weight) {
        weight = Math.round(weight * 100.00) / 100.00d;
        this.weight = weight;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Returns 0 because no field is a file descriptor that Parcel would need flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all forty-three fields in declaration order, each with the call that matches its
     * type, and ignores flags. A new field must be added at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endCode);
        dest.writeDouble(height);
        dest.writeInt(ifStopOver);
        dest.writeString(insuranceName);
        dest.writeDouble(length);
        dest.writeString(loadingAddress);
        dest.writeString(loadingAreaId);
        dest.writeString(loadingAreaName);
        dest.writeString(loadingCityId);
        dest.writeString(loadingCityName);
        dest.writeString(loadingLat);
        dest.writeString(loadingLng);
        dest.writeString(loadingPersonMobile);
        dest.writeString(loadingPersonName);
        dest.writeString(loadingProvinceId);
        dest.writeString(loadingProvinceName);
        dest.writeDouble(perCar);
        dest.writeDouble(perCube);
        dest.writeDouble(perKilo);
        dest.writeDouble(perTon);
        dest.writeString(productTypeId);
        dest.writeString(productTypeName);
        dest.writeDouble(quotationAmount);
        dest.writeDouble(insurenceMoney);
        dest.writeString(routeId);
        dest.writeString(serviceType);
        dest.writeDouble(serviceMoney);
        dest.writeDouble(freightMoney);
        dest.writeString(unloadingAddress);
        dest.writeString(unloadingAreaId);
        dest.writeString(unloadingAreaName);
        dest.writeString(unloadingCityId);
        dest.writeString(unloadingCityName);
        dest.writeString(unloadingLat);
        dest.writeString(unloadingLng);
        dest.writeString(unloadingPersonMobile);
        dest.writeString(unloadingPersonName);
        dest.writeString(unloadingProvinceId);
        dest.writeString(unloadingProvinceName);
        dest.writeString(unloadingTime);
        dest.writeString(useCarType);
        dest.writeDouble(weight);
        dest.writeDouble(width);
    }
}
