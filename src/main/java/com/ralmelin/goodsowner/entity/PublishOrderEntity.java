/*
 * Carries one published transport order between Android components by implementing Parcelable:
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back. The two methods share one strict sequence of typed
 * writes and reads, and that sequence does not follow the field declaration order. Any field that
 * is added, removed or moved must therefore be changed in exactly the same way in both methods.
 * Apart from field access, the class only builds two display addresses by joining the province,
 * city, area and address text of the loading side or the unloading side.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 发布订单实体
 */

public class PublishOrderEntity implements Parcelable {

    /**
     * amount : 0
     * businessType : 0
     * cancelDescribe : string
     * cancelImg : string
     * commission : 0
     * commissionRate : 0
     * companyId : string
     * createTime : string
     * freight : 0
     * goodsResourceNo : string
     * id : string
     * insuranceAmount : 0
     * insuranceName : string
     * insurancePayNo : string
     * insuranceRate : 0
     * loadingAddress : string
     * loadingAreaId : string
     * loadingAreaName : string
     * loadingCityId : string
     * loadingCityName : string
     * loadingLat : string
     * loadingLng : string
     * loadingPersonMobile : string
     * loadingPersonName : string
     * loadingProvinceId : string
     * loadingProvinceName : string
     * loadingStreetId : string
     * loadingStreetName : string
     * loadingTime : string
     * oilConsume : 0
     * payAmount : 0
     * payModel : 0
     * paySpareTime : 0
     * payTime : string
     * productTypeId : string
     * productTypeName : string
     * quotationAmount : 0
     * status : 0
     * taxAmount : 0
     * taxRate : 0
     * ton : 0
     * unloadAddress : string
     * unloadAreaId : string
     * unloadAreaName : string
     * unloadCityId : string
     * unloadCityName : string
     * unloadPersonMobile : string
     * unloadPersonName : string
     * unloadProvinceId : string
     * unloadProvinceName : string
     * unloadStreetId : string
     * unloadStreetName : string
     * unloadTime : string
     * unloadingLat : string
     * unloadingLng : string
     * updateTime : string
     * userId : string
     * userMobile : string
     * voucher : 0
     * voucherRate : 0
     */

    private double amount;
    /**
     * Integer code stored as received and parceled as an int; this class never interprets its
     * values.
     */
    private int businessType;
    private String cancelDescribe;
    private String cancelImg;
    /**
     * Amounts and rates are doubles parceled with writeDouble and readDouble, which carry the
     * exact bit pattern, so a value read back equals the value written, though decimal values like
     * 0.1 were never exact to begin with.
     */
    private double commission;
    private double commissionRate;
    private String companyId;
    private String createTime;
    private double freight;
    private String goodsResourceNo;
    /**
     * String fields may be null; Parcel writeString and readString carry null through, so a null
     * id is still null after unparceling.
     */
    private String id;
    private double insuranceAmount;
    private String insuranceName;
    private String insurancePayNo;
    private double insuranceRate;
    private String loadingAddress;
    private String loadingAreaId;
    private String loadingAreaName;
    private String loadingCityId;
    private String loadingCityName;
    /**
     * Coordinates are kept as text and never turned into numbers here, so any parsing and any
     * handling of bad input belong to the caller.
     */
    private String loadingLat;
    private String loadingLng;
    private String loadingPersonMobile;
    private String loadingPersonName;
    private String loadingProvinceId;
    private String loadingProvinceName;
    private String loadingStreetId;
    private String loadingStreetName;
    private String loadingTime;
    /**
     * Like the other numeric fields, this reads 0.0 until set, and the parcel keeps that value.
     */
    private double oilConsume;
    private double payAmount;
    private int payModel;
    /**
     * This is the only long field; it is parceled with writeLong and readLong, and pairing it with
     * an int read on either side would shift every value that follows.
     */
    private long paySpareTime;
    private String payTime;
    private String productTypeId;
    private String productTypeName;
    private double quotationAmount;
    /**
     * Status code kept as a raw int; waitSignForNum is written and read directly after it in the
     * parcel stream.
     */
    private int status;
    private double taxAmount;
    private double taxRate;
    /**
     * Held as a double so that fractional tonnage survives parceling unchanged.
     */
    private double ton;
    private String unloadAddress;
    private String unloadAreaId;
    private String unloadAreaName;
    private String unloadCityId;
    private String unloadCityName;
    private String unloadPersonMobile;
    private String unloadPersonName;
    private String unloadProvinceId;
    private String unloadProvinceName;
    private String unloadStreetId;
    private String unloadStreetName;
    private String unloadTime;
    private String unloadingLat;
    private String unloadingLng;
    private String updateTime;
    private String userId;
    private String userMobile;
    private double voucher; //优惠券金额
    private double voucherRate; //优惠券使用占比
    /**
     * Written and read last of all fields, so new fields appended after it in both parcel methods
     * leave every existing position intact.
     */
    private String remark;
    /**
     * Declared near the end, but parceled directly after status rather than in declaration order.
     */
    private int waitSignForNum;
    /**
     * Parceled between userId and userMobile rather than in its declaration position.
     */
    private String receiptCompany;
    /**
     * Parceled directly after payModel and before paySpareTime, so its place in the stream differs
     * from its place here.
     */
    private int autoSignTime;

    public String getReceiptCompany() {
        return receiptCompany;
    }

    public void setReceiptCompany(String receiptCompany) {
        this.receiptCompany = receiptCompany;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAutoSignTime() {
        return autoSignTime;
    }

    public void setAutoSignTime(int autoSignTime) {
        this.autoSignTime = autoSignTime;
    }

    public int getWaitSignForNum() {
        return waitSignForNum;
    }

    public void setWaitSignForNum(int waitSignForNum) {
        this.waitSignForNum = waitSignForNum;
    }

    /**
     * Leaves every field at its default of 0, 0.0, false or null until setters fill it; an
     * instance built this way can still be parceled, because writeString accepts null.
     */
    public PublishOrderEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel. A Parcel is a plain sequential
     * stream with no field names, so each read must match the write at the same position in both
     * order and type. Swapping the taxRate and voucherRate reads would silently exchange the two
     * values, and reading an int where a double was written would misalign every field after it.
     */
    protected PublishOrderEntity(Parcel in) {
        amount = in.readDouble();
        businessType = in.readInt();
        cancelDescribe = in.readString();
        cancelImg = in.readString();
        commission = in.readDouble();
        companyId = in.readString();
        createTime = in.readString();
        freight = in.readDouble();
        goodsResourceNo = in.readString();
        id = in.readString();
        insuranceAmount = in.readDouble();
        insuranceName = in.readString();
        insurancePayNo = in.readString();
        insuranceRate = in.readDouble();
        // These three rates are read right after insuranceRate, matching where writeToParcel puts
        // them, even though they are declared elsewhere.
        taxRate = in.readDouble();
        voucherRate = in.readDouble();
        commissionRate = in.readDouble();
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
        loadingStreetId = in.readString();
        loadingStreetName = in.readString();
        loadingTime = in.readString();
        oilConsume = in.readDouble();
        payAmount = in.readDouble();
        payModel = in.readInt();
        // autoSignTime sits between payModel and paySpareTime in the stream, mirroring the write
        // side.
        autoSignTime = in.readInt();
        // Must stay readLong, because the writer uses writeLong at this position.
        paySpareTime = in.readLong();
        payTime = in.readString();
        productTypeId = in.readString();
        productTypeName = in.readString();
        quotationAmount = in.readDouble();
        status = in.readInt();
        // waitSignForNum directly follows status here, exactly as in writeToParcel.
        waitSignForNum = in.readInt();
        taxAmount = in.readDouble();
        ton = in.readDouble();
        unloadAddress = in.readString();
        unloadAreaId = in.readString();
        unloadAreaName = in.readString();
        unloadCityId = in.readString();
        unloadCityName = in.readString();
        unloadPersonMobile = in.readString();
        unloadPersonName = in.readString();
        unloadProvinceId = in.readString();
        unloadProvinceName = in.readString();
        unloadStreetId = in.readString();
        unloadStreetName = in.readString();
        unloadTime = in.readString();
        unloadingLat = in.readString();
        unloadingLng = in.readString();
        updateTime = in.readString();
        userId = in.readString();
        // receiptCompany is read between userId and userMobile, which is where it is written.
        receiptCompany = in.readString();
        userMobile = in.readString();
        voucher = in.readDouble();
        // remark is the final value in the stream; a read placed after it would need a matching
        // final write.
        remark = in.readString();

    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCancelDescribe() {
        return cancelDescribe;
    }

    public void setCancelDescribe(String cancelDescribe) {
        this.cancelDescribe = cancelDescribe;
    }

    public String getCancelImg() {
        return cancelImg;
    }

    public void setCancelImg(String cancelImg) {
        this.cancelImg = cancelImg;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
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

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsurancePayNo() {
        return insurancePayNo;
    }

    public void setInsurancePayNo(String insurancePayNo) {
        this.insurancePayNo = insurancePayNo;
    }

    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getLoadingAreaId() {
        return loadingAreaId;
    }

    public void setLoadingAreaId(String loadingAreaId) {
        this.loadingAreaId = loadingAreaId;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public String getLoadingCityId() {
        return loadingCityId;
    }

    public void setLoadingCityId(String loadingCityId) {
        this.loadingCityId = loadingCityId;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingLat() {
        return loadingLat;
    }

    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    public String getLoadingLng() {
        return loadingLng;
    }

    public void setLoadingLng(String loadingLng) {
        this.loadingLng = loadingLng;
    }

    public String getLoadingPersonMobile() {
        return loadingPersonMobile;
    }

    public void setLoadingPersonMobile(String loadingPersonMobile) {
        this.loadingPersonMobile = loadingPersonMobile;
    }

    public String getLoadingPersonName() {
        return loadingPersonName;
    }

    public void setLoadingPersonName(String loadingPersonName) {
        this.loadingPersonName = loadingPersonName;
    }

    public String getLoadingProvinceId() {
        return loadingProvinceId;
    }

    public void setLoadingProvinceId(String loadingProvinceId) {
        this.loadingProvinceId = loadingProvinceId;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getLoadingStreetId() {
        return loadingStreetId;
    }

    public void setLoadingStreetId(String loadingStreetId) {
        this.loadingStreetId = loadingStreetId;
    }

    public String getLoadingStreetName() {
        return loadingStreetName;
    }

    public void setLoadingStreetName(String loadingStreetName) {
        this.loadingStreetName = loadingStreetName;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public double getOilConsume() {
        return oilConsume;
    }

    public void setOilConsume(double oilConsume) {
        this.oilConsume = oilConsume;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayModel() {
        return payModel;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    public long getPaySpareTime() {
        return paySpareTime;
    }

    public void setPaySpareTime(long paySpareTime) {
        this.paySpareTime = paySpareTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public double getQuotationAmount() {
        return quotationAmount;
    }

    public void setQuotationAmount(double quotationAmount) {
        this.quotationAmount = quotationAmount;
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

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getTon() {
        return ton;
    }

    public void setTon(double ton) {
        this.ton = ton;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getUnloadAreaId() {
        return unloadAreaId;
    }

    public void setUnloadAreaId(String unloadAreaId) {
        this.unloadAreaId = unloadAreaId;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public String getUnloadCityId() {
        return unloadCityId;
    }

    public void setUnloadCityId(String unloadCityId) {
        this.unloadCityId = unloadCityId;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public String getUnloadPersonMobile() {
        return unloadPersonMobile;
    }

    public void setUnloadPersonMobile(String unloadPersonMobile) {
        this.unloadPersonMobile = unloadPersonMobile;
    }

    public String getUnloadPersonName() {
        return unloadPersonName;
    }

    public void setUnloadPersonName(String unloadPersonName) {
        this.unloadPersonName = unloadPersonName;
    }

    public String getUnloadProvinceId() {
        return unloadProvinceId;
    }

    public void setUnloadProvinceId(String unloadProvinceId) {
        this.unloadProvinceId = unloadProvinceId;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public String getUnloadStreetId() {
        return unloadStreetId;
    }

    public void setUnloadStreetId(String unloadStreetId) {
        this.unloadStreetId = unloadStreetId;
    }

    public String getUnloadStreetName() {
        return unloadStreetName;
    }

    public void setUnloadStreetName(String unloadStreetName) {
        this.unloadStreetName = unloadStreetName;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingLat(String unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public String getUnloadingLng() {
        return unloadingLng;
    }

    public void setUnloadingLng(String unloadingLng) {
        this.unloadingLng = unloadingLng;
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

    public double getVoucher() {
        return voucher;
    }

    public void setVoucher(double voucher) {
        this.voucher = voucher;
    }

    public double getVoucherRate() {
        return voucherRate;
    }

    public void setVoucherRate(double voucherRate) {
        this.voucherRate = voucherRate;
    }

    /**
     * Android unparceling finds this field by the exact name CREATOR, so it must stay public,
     * static and named as it is, or instances cannot be read back from a Parcel.
     */
    public static final Creator<PublishOrderEntity> CREATOR = new Creator<PublishOrderEntity>() {
        @Override
        public PublishOrderEntity createFromParcel(Parcel in) {
            // Hands the whole read sequence to the Parcel constructor, so the read-order rules
            // live in one place.
            return new PublishOrderEntity(in);
        }

        @Override
        public PublishOrderEntity[] newArray(int size) {
            // Returns an array of the requested size whose elements are null until assigned.
            return new PublishOrderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form contains no file descriptors; every value written
        // is a primitive or a String.
        return 0;
    }

    /**
     * 完整的装货地地址
     * @return String
     */
    public String getLoadLongAddress(){
        // Joins the four loading parts with no separator, in the order province, city, area,
        // address. For example "P" + "C" + "A" + "No. 5" gives "PCANo. 5". Java string
        // concatenation turns a null part into the text "null", so an order with no area name
        // gives "PCnullNo. 5".
        String address = getLoadingProvinceName() + getLoadingCityName() + getLoadingAreaName() + getLoadingAddress();
        return address;
    }

    /**
     * 卸货地地址
     * @return String
     */
    public String getunLoadLongAddress(){
        // Same joining rule as the loading address, built from the unload fields. For example "P"
        // + "C" + "A" + "Gate 2" gives "PCAGate 2", and a null part shows up as the text "null"
        // inside the result.
        String address = getUnloadProvinceName() + getUnloadCityName() + getUnloadAreaName() + getUnloadAddress();
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 64 fields in a fixed sequence that the Parcel constructor reads back position
        // by position, so the two lists must stay identical in order and in the type of each call.
        dest.writeDouble(amount);
        dest.writeInt(businessType);
        dest.writeString(cancelDescribe);
        dest.writeString(cancelImg);
        dest.writeDouble(commission);
        dest.writeString(companyId);
        dest.writeString(createTime);
        dest.writeDouble(freight);
        dest.writeString(goodsResourceNo);
        dest.writeString(id);
        dest.writeDouble(insuranceAmount);
        dest.writeString(insuranceName);
        dest.writeString(insurancePayNo);
        dest.writeDouble(insuranceRate);
        // taxRate, voucherRate and commissionRate are grouped here after insuranceRate rather than
        // at their declaration spots; the constructor reads them at the same point.
        dest.writeDouble(taxRate);
        dest.writeDouble(voucherRate);
        dest.writeDouble(commissionRate);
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
        dest.writeString(loadingStreetId);
        dest.writeString(loadingStreetName);
        dest.writeString(loadingTime);
        dest.writeDouble(oilConsume);
        dest.writeDouble(payAmount);
        dest.writeInt(payModel);
        // autoSignTime is written between payModel and paySpareTime, matching the read side.
        dest.writeInt(autoSignTime);
        // Written as a long, so the reader must use readLong at this exact point.
        dest.writeLong(paySpareTime);
        dest.writeString(payTime);
        dest.writeString(productTypeId);
        dest.writeString(productTypeName);
        dest.writeDouble(quotationAmount);
        dest.writeInt(status);
        // waitSignForNum follows status, as the constructor expects.
        dest.writeInt(waitSignForNum);
        dest.writeDouble(taxAmount);
        dest.writeDouble(ton);
        dest.writeString(unloadAddress);
        dest.writeString(unloadAreaId);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityId);
        dest.writeString(unloadCityName);
        dest.writeString(unloadPersonMobile);
        dest.writeString(unloadPersonName);
        dest.writeString(unloadProvinceId);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadStreetId);
        dest.writeString(unloadStreetName);
        dest.writeString(unloadTime);
        dest.writeString(unloadingLat);
        dest.writeString(unloadingLng);
        dest.writeString(updateTime);
        dest.writeString(userId);
        // receiptCompany is placed between userId and userMobile, matching its read position.
        dest.writeString(receiptCompany);
        dest.writeString(userMobile);
        dest.writeDouble(voucher);
        // remark closes the stream; the constructor reads it last.
        dest.writeString(remark);
    }
}
