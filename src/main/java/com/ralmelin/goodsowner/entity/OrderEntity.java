/*
 * Carries one waybill (运单) between Android components as a Parcelable. The protected constructor
 * rebuilds every field from a Parcel, and writeToParcel flattens every field back in exactly the
 * same sequence, so the two methods together define one positional format that must stay aligned.
 * CREATOR is the hook Android uses to reach that constructor when unparceling. Beyond plain
 * getters and setters, two helpers join the loading or unloading region names and street address
 * into one display string. The fields hold amounts, volumes, two separate coordinate pairs per
 * end, times kept as text, and identifiers for the carrier, vehicle and goods source.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运单实体类
 */
public class OrderEntity implements Parcelable {

    /**
     * Held as an int here, while OrderInvoiceEntity holds a field of the same name as a double.
     * Copying from that class into this one therefore needs an explicit cast, which drops any
     * fraction: 1.5 becomes 1.
     */
    private int applyInvoice;
    private double carAmount;//运输金额
    private double amount;
    private String carUserId;//承运人ID
    private String companyId;//承运人企业Id
    private double consumeVoucher;//消耗抵扣券
    private String createTime;
    /**
     * Unlike the String time fields, this and autoSignTime are longs and travel through
     * writeLong/readLong. This class applies no unit or conversion to either.
     */
    private long systemDate;
    private double goodsAmount;//货款金额
    private String goodsResourceId;//货源id
    private String goodsResourceNo;
    private String id;
    /**
     * loadLat/loadLng and the later loadingLat/loadingLng are distinct fields with their own
     * accessors and their own parcel slots. Setting one pair leaves the other at whatever it held,
     * 0.0 by default.
     */
    private double loadLat;//装货纬度
    private double loadLng;//装货经度
    private String loadingEvidenceImg;//装货凭证图片
    private String loadingTime;//装货时间
    private double loadingVolume;//装货量
    private String orderNo;//运单编号
    private String orderTime;
    private double payAmount;//付款金额
    private String payment;
    private int productTypeId;
    private String productTypeName;//货物名称
    private String settleAccounts;
    private String signingTime;
    private double signingVolume;//签收量
    /**
     * Raw status code, stored and parceled as an int. No value is interpreted anywhere in this
     * class.
     */
    private int status;
    private double taxAmount;//税费
    private double unloadLat;//卸货纬度
    private double unloadLng;//卸货经度
    private String unloadingEvidenceImg;//卸货凭证图片
    private String unloadingTime;//卸货时间
    private double unloadingVolume;//卸货量
    private String updateTime;
    private String userId;
    private String userMobile;
    private String vehicleId;//车辆ID
    private String vehicleNo;//车牌号
    private double loadingLat;//装货纬度
    private double loadingLng;//装货经度
    private double unloadingLat;//卸货纬度
    private double unloadingLng;//卸货经度
    private String loadingProvinceName;
    private String loadingCityName;
    private String loadingAreaName;

    /**
     * The three unload name fields are declared, read and written in the order province, area,
     * city. getunLoadLongAddress joins them as province, city, area instead.
     */
    private String unloadProvinceName;

    private String unloadAreaName;

    private String unloadCityName;
    private String loadingAddress;
    private String unloadAddress;
    private String deliveryName;
    private String cancelTime;
    /**
     * Parceled as a plain int like status, with no mapping of its values in this class.
     */
    private int payModel;//结算模式
    private long autoSignTime;

    /**
     * Reads each field in the exact sequence writeToParcel wrote it, because Parcel values carry
     * no names. Reading one slot with the wrong type, or skipping one, shifts every later field
     * and yields wrong values or a read failure. CREATOR.createFromParcel calls this constructor.
     */
    protected OrderEntity(Parcel in) {
        applyInvoice = in.readInt();
        carAmount = in.readDouble();
        amount = in.readDouble();
        // readString returns null for a slot written from a null String, so absent identifiers
        // stay null after the round trip rather than becoming empty.
        carUserId = in.readString();
        companyId = in.readString();
        consumeVoucher = in.readDouble();
        createTime = in.readString();
        // Must be readLong to match writeLong in writeToParcel. readInt would consume only four of
        // the eight bytes and misalign every field after it.
        systemDate = in.readLong();
        goodsAmount = in.readDouble();
        goodsResourceId = in.readString();
        goodsResourceNo = in.readString();
        id = in.readString();
        loadLat = in.readDouble();
        loadLng = in.readDouble();
        loadingEvidenceImg = in.readString();
        loadingTime = in.readString();
        loadingVolume = in.readDouble();
        orderNo = in.readString();
        orderTime = in.readString();
        payAmount = in.readDouble();
        payment = in.readString();
        productTypeId = in.readInt();
        productTypeName = in.readString();
        settleAccounts = in.readString();
        signingTime = in.readString();
        signingVolume = in.readDouble();
        status = in.readInt();
        taxAmount = in.readDouble();
        unloadLat = in.readDouble();
        unloadLng = in.readDouble();
        unloadingEvidenceImg = in.readString();
        unloadingTime = in.readString();
        unloadingVolume = in.readDouble();
        updateTime = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        vehicleId = in.readString();
        vehicleNo = in.readString();
        // The second coordinate set is read here, after vehicleNo, matching its position in
        // writeToParcel rather than sitting beside loadLat/loadLng.
        loadingLat = in.readDouble();
        loadingLng = in.readDouble();
        unloadingLat = in.readDouble();
        unloadingLng = in.readDouble();
        loadingProvinceName = in.readString();
        loadingCityName = in.readString();
        loadingAreaName = in.readString();
        unloadProvinceName = in.readString();
        unloadAreaName = in.readString();
        unloadCityName = in.readString();
        loadingAddress = in.readString();
        unloadAddress = in.readString();
        deliveryName = in.readString();
        cancelTime = in.readString();
        payModel = in.readInt();
        // Last slot. A new field must be added at the same position here and in writeToParcel, for
        // example appended after autoSignTime in both.
        autoSignTime = in.readLong();
    }

    /**
     * flags is not consulted. Every field, null Strings included, is written unconditionally, so
     * each parcel has the same number of slots in the same order the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(applyInvoice);
        dest.writeDouble(carAmount);
        dest.writeDouble(amount);
        dest.writeString(carUserId);
        dest.writeString(companyId);
        dest.writeDouble(consumeVoucher);
        dest.writeString(createTime);
        dest.writeLong(systemDate);
        dest.writeDouble(goodsAmount);
        dest.writeString(goodsResourceId);
        dest.writeString(goodsResourceNo);
        dest.writeString(id);
        dest.writeDouble(loadLat);
        dest.writeDouble(loadLng);
        dest.writeString(loadingEvidenceImg);
        dest.writeString(loadingTime);
        dest.writeDouble(loadingVolume);
        dest.writeString(orderNo);
        dest.writeString(orderTime);
        dest.writeDouble(payAmount);
        dest.writeString(payment);
        dest.writeInt(productTypeId);
        dest.writeString(productTypeName);
        dest.writeString(settleAccounts);
        dest.writeString(signingTime);
        dest.writeDouble(signingVolume);
        dest.writeInt(status);
        dest.writeDouble(taxAmount);
        dest.writeDouble(unloadLat);
        dest.writeDouble(unloadLng);
        dest.writeString(unloadingEvidenceImg);
        dest.writeString(unloadingTime);
        dest.writeDouble(unloadingVolume);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(vehicleId);
        dest.writeString(vehicleNo);
        // Keep this write directly after vehicleNo so it lines up with the constructor reading
        // loadingLat at the same point.
        dest.writeDouble(loadingLat);
        dest.writeDouble(loadingLng);
        dest.writeDouble(unloadingLat);
        dest.writeDouble(unloadingLng);
        dest.writeString(loadingProvinceName);
        dest.writeString(loadingCityName);
        dest.writeString(loadingAreaName);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityName);
        dest.writeString(loadingAddress);
        dest.writeString(unloadAddress);
        dest.writeString(deliveryName);
        dest.writeString(cancelTime);
        dest.writeInt(payModel);
        dest.writeLong(autoSignTime);
    }

    /**
     * Returning 0 means no special content flag such as CONTENTS_FILE_DESCRIPTOR is set, which
     * fits a class whose fields are only primitives and Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel instances of this class, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when unparceling
            // arrays of this type.
            return new OrderEntity[size];
        }
    };

    /**
     * Joins province, city, area and street address with no separators, so "A", "B", "C" and "D"
     * give "ABCD". Java string concatenation turns a null part into the text "null", so a missing
     * city gives "AnullCD".
     */
    public String getLoadLongAddress() {
        return loadingProvinceName + loadingCityName + loadingAreaName + loadingAddress;
    }

    /**
     * Joins the unloading side in the order province, city, area, address, the same way and with
     * the same null behaviour. The lowercase "un" in the method name is part of its signature, so
     * callers must spell it exactly.
     */
    public String getunLoadLongAddress() {
        return unloadProvinceName + unloadCityName + unloadAreaName + unloadAddress;
    }

    /**
     * Plain accessors from here on. Each reads or replaces one field with no validation, so nulls,
     * negative amounts or out-of-range coordinates are stored as given and then parceled as given.
     */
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

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    /**
     * Accessors for the second coordinate pair. They never read or write loadLat/loadLng, which
     * have their own accessors further down.
     */
    public double getLoadingLat() {
        return loadingLat;
    }

    public void setLoadingLat(double loadingLat) {
        this.loadingLat = loadingLat;
    }

    public double getLoadingLng() {
        return loadingLng;
    }

    public void setLoadingLng(double loadingLng) {
        this.loadingLng = loadingLng;
    }

    public double getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingLat(double unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public double getUnloadingLng() {
        return unloadingLng;
    }

    public void setUnloadingLng(double unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public int getApplyInvoice() {
        return applyInvoice;
    }

    public void setApplyInvoice(int applyInvoice) {
        this.applyInvoice = applyInvoice;
    }

    public double getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public double getConsumeVoucher() {
        return consumeVoucher;
    }

    public void setConsumeVoucher(double consumeVoucher) {
        this.consumeVoucher = consumeVoucher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the long exactly as parceled or set, with no conversion.
     */
    public long getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(long systemDate) {
        this.systemDate = systemDate;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }

    public String getGoodsResourceNo() {
        return goodsResourceNo;
    }

    public void setGoodsResourceNo(String goodsResourceNo) {
        this.goodsResourceNo = goodsResourceNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessors for the first coordinate pair, independent of getLoadingLat/getLoadingLng. Code
     * that needs the loading position must choose which pair to read.
     */
    public double getLoadLat() {
        return loadLat;
    }

    public void setLoadLat(double loadLat) {
        this.loadLat = loadLat;
    }

    public double getLoadLng() {
        return loadLng;
    }

    public void setLoadLng(double loadLng) {
        this.loadLng = loadLng;
    }

    public String getLoadingEvidenceImg() {
        return loadingEvidenceImg;
    }

    public void setLoadingEvidenceImg(String loadingEvidenceImg) {
        this.loadingEvidenceImg = loadingEvidenceImg;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public double getLoadingVolume() { return loadingVolume; }

    public void setLoadingVolume(double loadingVolume) {
        this.loadingVolume = loadingVolume;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getSettleAccounts() {
        return settleAccounts;
    }

    public void setSettleAccounts(String settleAccounts) {
        this.settleAccounts = settleAccounts;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public double getSigningVolume() {
        return signingVolume;
    }

    public void setSigningVolume(double signingVolume) {
        this.signingVolume = signingVolume;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getUnloadLat() {
        return unloadLat;
    }

    public void setUnloadLat(double unloadLat) {
        this.unloadLat = unloadLat;
    }

    public double getUnloadLng() {
        return unloadLng;
    }

    public void setUnloadLng(double unloadLng) {
        this.unloadLng = unloadLng;
    }

    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public double getUnloadingVolume() {
        return unloadingVolume;
    }

    public void setUnloadingVolume(double unloadingVolume) {
        this.unloadingVolume = unloadingVolume;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getPayModel() {
        return payModel;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    /**
     * Returns the long read from the parcel or passed to setAutoSignTime, unchanged.
     */
    public long getAutoSignTime() {
        return autoSignTime;
    }

    public void setAutoSignTime(long autoSignTime) {
        this.autoSignTime = autoSignTime;
    }
}
