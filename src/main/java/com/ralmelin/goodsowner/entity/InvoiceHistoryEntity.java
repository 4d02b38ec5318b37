/*
 * Holds one invoice history record as flat fields (text, ids, money amounts and integer codes) and
 * moves it between Android components as a Parcelable. Callers read and change the fields through
 * getters and setters, none of which convert or check values. writeToParcel flattens all 39 fields
 * in one fixed order, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Keeping those two sequences identical is the only rule that ties the
 * methods together. Their order is not the declaration order.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each field below is parcelled exactly once, but its place in the parcel is set by the two parcel
 * methods, not by where it is declared here.
 */
public class InvoiceHistoryEntity implements Parcelable {

    /**
     * String fields stay null until set or unparcelled; writeString and readString carry a null
     * through a parcel as null, so a round trip keeps it.
     */
    private String address;
    private String applyTime;
    private String areaId;
    private String areaName;
    private String bank;
    private String bankAccountNo;
    private String cityId;
    private String cityName;
    private String companyId;
    private String companyName;
    private String consigneeMobile;
    private String consigneeName;
    private String createTime;
    private String goodsResourceName;
    private String goodsResourceNo;
    private String id;
    /**
     * The amount, rate and tonnage fields are doubles that default to 0.0 when never set, and they
     * cross the parcel as raw 8-byte values.
     */
    private double invoiceAmount;
    /**
     * Declared here but parcelled as the last of the 39 values, after userType.
     */
    private int invoiceType;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private double orderAmount;
    /**
     * Parcelled right after id and ahead of invoiceAmount, which is earlier than its declaration
     * position.
     */
    private String orderId;
    private int orderNum;
    private int orderType;
    private String phone;
    private String provinceId;
    private String provinceName;
    private String registeredAddress;
    private int status;
    private String streetId;
    private String streetName;
    private double taxAmount;
    private double taxRate;
    private String taxpayerIdentificationCode;
    private double tonNum;
    private String userId;
    private String userMobile;
    private int userType;

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel writes them. A
     * Parcel stores no field names, so a read out of step shifts every later value: swapping the
     * orderId and invoiceAmount reads would make readString consume the bytes of a double. This is
     * the sole declared constructor, so the class has no no-argument constructor.
     */
    protected InvoiceHistoryEntity(Parcel in) {
        address = in.readString();
        applyTime = in.readString();
        areaId = in.readString();
        areaName = in.readString();
        bank = in.readString();
        bankAccountNo = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        consigneeMobile = in.readString();
        consigneeName = in.readString();
        createTime = in.readString();
        goodsResourceName = in.readString();
        goodsResourceNo = in.readString();
        id = in.readString();
        // orderId is the 17th value, read right after id to match writeToParcel.
        orderId = in.readString();
        invoiceAmount = in.readDouble();
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        orderAmount = in.readDouble();
        orderNum = in.readInt();
        orderType = in.readInt();
        phone = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        registeredAddress = in.readString();
        status = in.readInt();
        streetId = in.readString();
        streetName = in.readString();
        taxAmount = in.readDouble();
        taxRate = in.readDouble();
        taxpayerIdentificationCode = in.readString();
        tonNum = in.readDouble();
        userId = in.readString();
        userMobile = in.readString();
        userType = in.readInt();
        // invoiceType is the 39th and final value. A new field must be added at the same position
        // in both this constructor and writeToParcel, for example after this read and after the
        // matching writeInt.
        invoiceType = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor, so the flattened form carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters from here on return the stored values directly, including null strings and 0 or
     * 0.0 for numbers that were never set.
     */
    public String getAddress() {
        return address;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsResourceName() {
        return goodsResourceName;
    }

    public String getGoodsResourceNo() {
        return goodsResourceNo;
    }

    public String getId() {
        return id;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getManagerTime() {
        return managerTime;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public String getManagerUserName() {
        return managerUserName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public int getStatus() {
        return status;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
    }

    public double getTonNum() {
        return tonNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The setters from here on store whatever they are given, null or negative included. Nothing
     * checks ranges, and writeToParcel writes out whatever is stored.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsResourceName(String goodsResourceName) {
        this.goodsResourceName = goodsResourceName;
    }

    public void setGoodsResourceNo(String goodsResourceNo) {
        this.goodsResourceNo = goodsResourceNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setManagerTime(String managerTime) {
        this.managerTime = managerTime;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public void setManagerUserName(String managerUserName) {
        this.managerUserName = managerUserName;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxpayerIdentificationCode(String taxpayerIdentificationCode) {
        this.taxpayerIdentificationCode = taxpayerIdentificationCode;
    }

    public void setTonNum(double tonNum) {
        this.tonNum = tonNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Flattens all 39 fields in the fixed order the Parcel constructor reads them, and ignores
     * flags. Strings go through writeString, which accepts null; ints and doubles are written as
     * raw values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(applyTime);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(bank);
        dest.writeString(bankAccountNo);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(consigneeMobile);
        dest.writeString(consigneeName);
        dest.writeString(createTime);
        dest.writeString(goodsResourceName);
        dest.writeString(goodsResourceNo);
        dest.writeString(id);
        // orderId is written right after id, matching the constructor's 17th read.
        dest.writeString(orderId);
        dest.writeDouble(invoiceAmount);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeDouble(orderAmount);
        dest.writeInt(orderNum);
        dest.writeInt(orderType);
        dest.writeString(phone);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(registeredAddress);
        dest.writeInt(status);
        dest.writeString(streetId);
        dest.writeString(streetName);
        dest.writeDouble(taxAmount);
        dest.writeDouble(taxRate);
        dest.writeString(taxpayerIdentificationCode);
        dest.writeDouble(tonNum);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeInt(userType);
        // invoiceType is written last to line up with the final readInt in the constructor.
        dest.writeInt(invoiceType);
    }

    /**
     * Android's Parcelable unparcelling looks up this public static field named CREATOR.
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array of the requested size for unparcelling arrays of this type.
     */
    public static final Creator<InvoiceHistoryEntity> CREATOR = new Creator<InvoiceHistoryEntity>() {
        @Override
        public InvoiceHistoryEntity createFromParcel(Parcel in) {
            return new InvoiceHistoryEntity(in);
        }

        @Override
        public InvoiceHistoryEntity[] newArray(int size) {
            return new InvoiceHistoryEntity[size];
        }
    };
}
