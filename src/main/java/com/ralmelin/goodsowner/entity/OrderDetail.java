/*
 * Carries the details of one order as plain mutable fields, each with a getter that returns it and
 * a setter that overwrites it, with no validation, derivation or link between fields. Money,
 * quantity, volume and coordinate values are doubles, fields named as times are unparsed strings,
 * and autoSignTime is an int. Without an explicit constructor, a new instance starts with every
 * double at 0.0, autoSignTime at 0 and every string null, so a zero read back cannot be told apart
 * from a value never set.
 */
package com.ralmelin.goodsowner.entity;

/**
 * Object's equals, hashCode and toString are not overridden, so two instances holding identical
 * values are still unequal and print only their type and identity hash.
 */
public class OrderDetail {
    /**
     * Amounts are binary doubles, so callers that add them inherit rounding; for example, 0.1 +
     * 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    private double amount;
    private double consumeVoucher;
    private double commission;
    private String id;
    private double freight;
    /**
     * The field names lTime and nTime start with a lowercase letter followed by a capital, and
     * their accessors keep that spelling (getlTime, setlTime, getnTime, setnTime); code that finds
     * accessors by name must match it exactly.
     */
    private String lTime;
    private String nTime;
    private String orderNo;
    private String cancelTime;
    private double goodsAmount;
    private double oilConsume;
    private double carAmount;
    private String managerUserId;
    private String vehicleId;
    private String vehicleNo;
    private double taxAmount;
    private double quotationAmount;
    /**
     * Status is a free string; any value, including null or an empty string, is stored as given,
     * because nothing restricts it to a fixed set.
     */
    private String status;
    private String carUserMobile;
    private String driverUserMobile;

    /*装货信息*/
    private String loadingTime;
    /**
     * The loading location is kept as separate province, city, area, street and address parts;
     * nothing here joins them into one address or checks that they agree.
     */
    private String loadingProvinceName;
    private String loadingCityName;
    private String loadingAreaName;
    private String loadingAddress;
    private String loadingPersonName;
    private String loadingPersonMobile;
    private String loadingStreetName;
    /**
     * Longitude and latitude default to 0.0, so an order whose loading point was never set reads
     * as the point 0,0 rather than as missing.
     */
    private double loadingLng;
    private double loadingLat;
    /**
     * The loading, signing and unloading volumes are stored independently; nothing compares them,
     * so, for example, signingVolume may exceed loadingVolume.
     */
    private double loadingVolume;

    private double signingVolume;
    private String signingTime;
    private String payModel;
    /**
     * The only int field; it defaults to 0, and any value, including a negative one, is accepted
     * by its setter.
     */
    private int autoSignTime;

    private String productTypeName;
    private double ton;
    private String goodsResourceNo;//托运单号
    /**
     * The id and goodsResourceNo are two unrelated strings here; setting one never updates the
     * other, so keeping them consistent is up to whoever fills this object.
     */
    private String goodsResourceId;

    private double unloadingVolume;
    /**
     * The evidence image fields on both the loading and unloading side hold whatever string is
     * set, with no format check.
     */
    private String unloadingEvidenceImg;
    private String unloadingTime;
    private String unloadProvinceName;
    private String unloadCityName;
    private String unloadAreaName;
    private String unloadStreetName;
    private String unloadAddress;
    private String unloadPersonName;
    private String unloadPersonMobile;
    private double unloadingLng;//卸货点经度
    /**
     * The unloading latitude, like its longitude, defaults to 0.0 when unset, so a missing
     * unloading point reads as 0,0.
     */
    private double unloadingLat;//卸货点纬度
    private String loadingEvidenceImg;
    private String insuranceName;

    public double getAmount() {
        return amount;
    }

    public double getConsumeVoucher() {
        return consumeVoucher;
    }

    public double getCommission() {
        return commission;
    }

    public String getId() {
        return id;
    }

    public double getFreight() {
        return freight;
    }

    /**
     * Returns the raw string as stored; no parsing or time-zone handling happens here or in any
     * other time getter.
     */
    public String getlTime() {
        return lTime;
    }

    public String getnTime() {
        return nTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getOilConsume() {
        return oilConsume;
    }

    public double getCarAmount() {
        return carAmount;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public String getVehicleId() {
        return vehicleId;
    }


    /**
     * taxAmount is stored as given and is not computed from amount, freight or any other field.
     */
    public double getTaxAmount() {
        return taxAmount;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getCarUserMobile() {
        return carUserMobile;
    }

    public String getDriverUserMobile() {
        return driverUserMobile;
    }

    /**
     * Stores the amount as given, with no rounding or range check; a negative value or NaN is kept
     * unchanged.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setConsumeVoucher(double consumeVoucher) {
        this.consumeVoucher = consumeVoucher;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    /**
     * The id is neither checked for null nor made unique by this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setlTime(String lTime) {
        this.lTime = lTime;
    }

    public void setnTime(String nTime) {
        this.nTime = nTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setOilConsume(double oilConsume) {
        this.oilConsume = oilConsume;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    /**
     * Stores the vehicle id independently of vehicleNo, so the two can refer to different vehicles
     * if callers set them that way.
     */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Phone numbers are kept as strings, which preserves leading zeros or a plus sign that a
     * numeric type would lose; no format check is applied.
     */
    public void setCarUserMobile(String carUserMobile) {
        this.carUserMobile = carUserMobile;
    }

    public void setDriverUserMobile(String driverUserMobile) {
        this.driverUserMobile = driverUserMobile;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getLoadingPersonName() {
        return loadingPersonName;
    }

    public void setLoadingPersonName(String loadingPersonName) {
        this.loadingPersonName = loadingPersonName;
    }

    public String getLoadingPersonMobile() {
        return loadingPersonMobile;
    }

    public void setLoadingPersonMobile(String loadingPersonMobile) {
        this.loadingPersonMobile = loadingPersonMobile;
    }

    public String getLoadingStreetName() {
        return loadingStreetName;
    }

    public void setLoadingStreetName(String loadingStreetName) {
        this.loadingStreetName = loadingStreetName;
    }

    public double getLoadingLng() {
        return loadingLng;
    }

    public void setLoadingLng(double loadingLng) {
        this.loadingLng = loadingLng;
    }

    public double getLoadingLat() {
        return loadingLat;
    }

    /**
     * Latitude is stored without a range check, so values outside -90 to 90 are accepted as given.
     */
    public void setLoadingLat(double loadingLat) {
        this.loadingLat = loadingLat;
    }

    public double getLoadingVolume() {
        return loadingVolume;
    }

    public void setLoadingVolume(double loadingVolume) {
        this.loadingVolume = loadingVolume;
    }

    public double getSigningVolume() {
        return signingVolume;
    }

    public void setSigningVolume(double signingVolume) {
        this.signingVolume = signingVolume;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getPayModel() {
        return payModel;
    }

    public void setPayModel(String payModel) {
        this.payModel = payModel;
    }

    /**
     * vehicleNo is declared among the earlier fields, but its accessors sit here; the placement
     * has no effect on behaviour.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getAutoSignTime() {
        return autoSignTime;
    }

    /**
     * Overwrites the previous value with any int; the setter applies no unit or bounds.
     */
    public void setAutoSignTime(int autoSignTime) {
        this.autoSignTime = autoSignTime;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public double getTon() {
        return ton;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    /**
     * Tonnage is a separate double, not derived from the loading or unloading volume fields.
     */
    public void setTon(double ton) {
        this.ton = ton;
    }

    public String getGoodsResourceNo() {
        return goodsResourceNo;
    }

    public void setGoodsResourceNo(String goodsResourceNo) {
        this.goodsResourceNo = goodsResourceNo;
    }

    public double getUnloadingVolume() {
        return unloadingVolume;
    }

    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public String getUnloadPersonName() {
        return unloadPersonName;
    }

    public String getUnloadPersonMobile() {
        return unloadPersonMobile;
    }

    public double getUnloadingLng() {
        return unloadingLng;
    }

    public double getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingVolume(double unloadingVolume) {
        this.unloadingVolume = unloadingVolume;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public void setUnloadStreetName(String unloadStreetName) {
        this.unloadStreetName = unloadStreetName;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public void setUnloadPersonName(String unloadPersonName) {
        this.unloadPersonName = unloadPersonName;
    }

    public void setUnloadPersonMobile(String unloadPersonMobile) {
        this.unloadPersonMobile = unloadPersonMobile;
    }

    /**
     * Stores the unloading longitude without a range check, so values outside -180 to 180 are
     * kept.
     */
    public void setUnloadingLng(double unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public void setUnloadingLat(double unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }

    public String getLoadingEvidenceImg() {
        return loadingEvidenceImg;
    }

    public void setLoadingEvidenceImg(String loadingEvidenceImg) {
        this.loadingEvidenceImg = loadingEvidenceImg;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    /**
     * Like every setter here, this overwrites the previous value with no check, so passing null
     * clears the insurance name.
     */
    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }
}
