/*
 * Holds one use-car record as a flat set of fields and carries it between Android components
 * through a Parcel. Data comes in either from a Parcel, through CREATOR and the protected
 * constructor, or through the setters. It goes out through the getters or writeToParcel. The
 * constructor and writeToParcel are a pair: they must handle the same fields, of the same types,
 * in the same order, because a Parcel carries no field names. Four getters (loadingLat,
 * loadingLng, unloadingLat, unloadingLng) parse stored strings into Double; every other accessor
 * returns or stores its field unchanged, and nothing here computes amounts, rates or times.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so Java adds no no-argument constructor, and code
 * that builds an instance with new and no arguments will not compile against this class.
 */
public class UseCarEntity implements Parcelable {
    /**
     * Android's Parcelable machinery looks up this public static field named CREATOR by reflection
     * when it unmarshals the object, so renaming it or making it non-static breaks reading it back
     * from Intents and Bundles.
     */
    public static final Creator<UseCarEntity> CREATOR = new Creator<UseCarEntity>() {
        @Override
        public UseCarEntity createFromParcel(Parcel in) {
            // Passes all field reading to the protected constructor, which reads values from the
            // parcel's current position in the fixed order that writeToParcel wrote them.
            return new UseCarEntity(in);
        }

        @Override
        public UseCarEntity[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; Parcel's typed-array
            // readers call this to allocate the array before filling each slot through
            // createFromParcel.
            return new UseCarEntity[size];
        }
    };

    /**
     * String fields may hold null; Parcel.writeString and readString carry null through a round
     * trip, so a missing value stays null instead of becoming some other string.
     */
    private String appealCancel;
    private String beginLoadTime;
    private String cancelImg;
    private String cancelText;
    private String cancelTime;
    private String carUserId;
    private String carUserMobile;
    private String companyId;
    private String createTime;
    /**
     * Numeric fields are primitives, so an amount or rate that was never set reads as 0.0 and
     * can't be told apart from an explicit zero, before or after parcelling.
     */
    private double depositAmount;
    private String depositDeduct;
    private String depositFreeze;
    private double depositRate;
    private String depositReturn;
    private String driverUserId;
    private String driverUserMobile;
    private double freightAmount;
    /**
     * height, length and width are independent doubles with no conversion or checks; this class
     * never combines them with weight or realWeight.
     */
    private double height;
    private String id;
    private double insuranceAmount;
    private String insuranceName;
    private double insuranceRate;
    private double invoiceAmount;
    private double length;
    private String loadingAddress;
    private String loadingAreaId;
    private String loadingAreaName;
    private String loadingCityId;
    private String loadingCityName;
    /**
     * Latitude and longitude are stored as text, not numbers; their getters parse them on each
     * call, while their setters store the raw string unchecked.
     */
    private String loadingLat;
    private String loadingLng;
    private String loadingPersonMobile;
    private String loadingPersonName;
    private String loadingProvinceId;
    private String loadingProvinceName;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    /**
     * payAmount and realPayAmount are separate fields with no relation enforced; setting one never
     * changes the other.
     */
    private double payAmount;
    private double realPayAmount;
    private String payTime;
    private String payment;
    /**
     * perCar, perCube, perKilo and perTon are stored side by side; this class never chooses among
     * them or multiplies any of them by a weight or size.
     */
    private double perCar;
    private double perCube;
    private double perKilo;
    private double perTon;
    private String productTypeId;
    private String productTypeName;
    private double quotationAmount;
    private double realFreightAmount;
    private String realLoadTime;
    private String realSignTime;
    private String realUnloadTime;
    private double realWeight;
    private String receiveTime;
    private String routeId;
    private String routeNo;
    private double serviceAmount;
    private String serviceType;
    private String settleAccounts;
    /**
     * Plain int with no range check and no named constants here; whatever value is set is written
     * to and read back from the parcel as-is.
     */
    private int status;
    private double taxRate;
    private String unloadingAddress;
    private String unloadingAreaId;
    private String unloadingAreaName;
    private String unloadingCityId;
    private String unloadingCityName;
    private String unloadingLat;
    private String unloadingLng;
    private String unloadingPersonMobile;
    private String unloadingPersonName;
    private String unloadingProvinceId;
    private String unloadingProvinceName;
    private String unloadingTime;
    private String updateTime;
    private String useCarNo;
    private String useCarType;
    private String userId;
    private String userMobile;
    private String vehicleId;
    private String vehicleNo;
    private double weight;
    private double width;
    /**
     * Declared last, but the constructor and writeToParcel both handle it between invoiceAmount
     * and length, so its place in the parcel follows those two methods, not this declaration
     * order.
     */
    private int ifAppraise;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, matching type as well as
     * position: for example nine strings, then depositAmount as a double, then two strings.
     * Swapping two reads, changing a readString to readDouble, or adding a field to only one of
     * the two methods shifts every later value and gives wrong data in each following field. A new
     * field must be added at the same point in both methods.
     */
    protected UseCarEntity(Parcel in) {
        appealCancel = in.readString();
        beginLoadTime = in.readString();
        cancelImg = in.readString();
        cancelText = in.readString();
        cancelTime = in.readString();
        carUserId = in.readString();
        carUserMobile = in.readString();
        companyId = in.readString();
        createTime = in.readString();
        depositAmount = in.readDouble();
        depositDeduct = in.readString();
        depositFreeze = in.readString();
        depositRate = in.readDouble();
        depositReturn = in.readString();
        driverUserId = in.readString();
        driverUserMobile = in.readString();
        freightAmount = in.readDouble();
        height = in.readDouble();
        id = in.readString();
        insuranceAmount = in.readDouble();
        insuranceName = in.readString();
        insuranceRate = in.readDouble();
        invoiceAmount = in.readDouble();
        // ifAppraise is read here, after invoiceAmount, to mirror the writeInt in writeToParcel
        // rather than the field declaration order.
        ifAppraise = in.readInt();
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
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        payAmount = in.readDouble();
        realPayAmount = in.readDouble();
        payTime = in.readString();
        payment = in.readString();
        perCar = in.readDouble();
        perCube = in.readDouble();
        perKilo = in.readDouble();
        perTon = in.readDouble();
        productTypeId = in.readString();
        productTypeName = in.readString();
        quotationAmount = in.readDouble();
        realFreightAmount = in.readDouble();
        realLoadTime = in.readString();
        realSignTime = in.readString();
        realUnloadTime = in.readString();
        realWeight = in.readDouble();
        receiveTime = in.readString();
        routeId = in.readString();
        routeNo = in.readString();
        serviceAmount = in.readDouble();
        serviceType = in.readString();
        settleAccounts = in.readString();
        // status must be read with readInt because writeToParcel writes it with writeInt; a
        // readDouble here would take eight bytes instead of four and misalign every later field.
        status = in.readInt();
        taxRate = in.readDouble();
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
        updateTime = in.readString();
        useCarNo = in.readString();
        useCarType = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        vehicleId = in.readString();
        vehicleNo = in.readString();
        // weight and width are the last two values in the parcel; reading stops after width, so
        // anything added to writeToParcel after width would be left unread.
        weight = in.readDouble();
        width = in.readDouble();
    }

    /**
     * The getters and setters below return or assign the field directly, with no validation or
     * conversion, except the four latitude and longitude getters.
     */
    public String getAppealCancel() {
        return appealCancel;
    }

    public void setAppealCancel(String appealCancel) {
        this.appealCancel = appealCancel;
    }

    public String getBeginLoadTime() {
        return beginLoadTime;
    }

    public void setBeginLoadTime(String beginLoadTime) {
        this.beginLoadTime = beginLoadTime;
    }

    public String getCancelImg() {
        return cancelImg;
    }

    public void setCancelImg(String cancelImg) {
        this.cancelImg = cancelImg;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getCarUserMobile() {
        return carUserMobile;
    }

    public void setCarUserMobile(String carUserMobile) {
        this.carUserMobile = carUserMobile;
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

    /**
     * depositAmount and depositRate are stored independently; nothing here derives one from the
     * other or from freightAmount.
     */
    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositDeduct() {
        return depositDeduct;
    }

    public void setDepositDeduct(String depositDeduct) {
        this.depositDeduct = depositDeduct;
    }

    public String getDepositFreeze() {
        return depositFreeze;
    }

    public void setDepositFreeze(String depositFreeze) {
        this.depositFreeze = depositFreeze;
    }

    public double getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(double depositRate) {
        this.depositRate = depositRate;
    }

    public String getDepositReturn() {
        return depositReturn;
    }

    public void setDepositReturn(String depositReturn) {
        this.depositReturn = depositReturn;
    }

    public String getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(String driverUserId) {
        this.driverUserId = driverUserId;
    }

    public String getDriverUserMobile() {
        return driverUserMobile;
    }

    public void setDriverUserMobile(String driverUserMobile) {
        this.driverUserMobile = driverUserMobile;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    /**
     * id is a String like every other identifier in this class; no format or uniqueness is
     * enforced when it is set.
     */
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

    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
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

    /**
     * Parses the stored text with Double.valueOf on every call and returns a fresh Double, with no
     * caching. A null field throws NullPointerException and non-numeric text throws
     * NumberFormatException; for example, a stored "30.25" yields 30.25.
     */
    public Double getLoadingLat() {
        return Double.valueOf(loadingLat);
    }

    /**
     * Stores the string unchecked; text that cannot be parsed is accepted here and only fails
     * later, when getLoadingLat is called.
     */
    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    /**
     * Parses loadingLng the same way getLoadingLat does, with the same exceptions on null or
     * non-numeric text.
     */
    public Double getLoadingLng() {
        return Double.valueOf(loadingLng);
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

    public String getManagerTime() {
        return managerTime;
    }

    public void setManagerTime(String managerTime) {
        this.managerTime = managerTime;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public String getManagerUserName() {
        return managerUserName;
    }

    public void setManagerUserName(String managerUserName) {
        this.managerUserName = managerUserName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getPerCar() {
        return perCar;
    }

    public void setPerCar(double perCar) {
        this.perCar = perCar;
    }

    public double getPerCube() {
        return perCube;
    }

    public void setPerCube(double perCube) {
        this.perCube = perCube;
    }

    public double getPerKilo() {
        return perKilo;
    }

    public void setPerKilo(double perKilo) {
        this.perKilo = perKilo;
    }

    public double getPerTon() {
        return perTon;
    }

    public void setPerTon(double perTon) {
        this.perTon = perTon;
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

    public double getRealFreightAmount() {
        return realFreightAmount;
    }

    public void setRealFreightAmount(double realFreightAmount) {
        this.realFreightAmount = realFreightAmount;
    }

    public String getRealLoadTime() {
        return realLoadTime;
    }

    public void setRealLoadTime(String realLoadTime) {
        this.realLoadTime = realLoadTime;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public String getRealSignTime() {
        return realSignTime;
    }

    public void setRealSignTime(String realSignTime) {
        this.realSignTime = realSignTime;
    }

    public String getRealUnloadTime() {
        return realUnloadTime;
    }

    public void setRealUnloadTime(String realUnloadTime) {
        this.realUnloadTime = realUnloadTime;
    }

    public double getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSettleAccounts() {
        return settleAccounts;
    }

    public void setSettleAccounts(String settleAccounts) {
        this.settleAccounts = settleAccounts;
    }

    /**
     * Returns the raw int; this class maps no status value to any meaning.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * taxRate is held as given; no amount in this class is recomputed from it, so changing it
     * leaves invoiceAmount and the other amounts untouched.
     */
    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    public String getUnloadingAreaId() {
        return unloadingAreaId;
    }

    public void setUnloadingAreaId(String unloadingAreaId) {
        this.unloadingAreaId = unloadingAreaId;
    }

    public String getUnloadingAreaName() {
        return unloadingAreaName;
    }

    public void setUnloadingAreaName(String unloadingAreaName) {
        this.unloadingAreaName = unloadingAreaName;
    }

    public String getUnloadingCityId() {
        return unloadingCityId;
    }

    public void setUnloadingCityId(String unloadingCityId) {
        this.unloadingCityId = unloadingCityId;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    /**
     * Parses unloadingLat like getLoadingLat: a fresh Double for numeric text,
     * NullPointerException on null, NumberFormatException on anything else.
     */
    public Double getUnloadingLat() {
        return Double.valueOf(unloadingLat);
    }

    /**
     * Accepts any string unchecked; a bad value surfaces only when getUnloadingLat parses it.
     */
    public void setUnloadingLat(String unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    /**
     * Parses unloadingLng with the same rules and exceptions as the other coordinate getters.
     */
    public Double getUnloadingLng() {
        return Double.valueOf(unloadingLng);
    }

    public void setUnloadingLng(String unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public String getUnloadingPersonMobile() {
        return unloadingPersonMobile;
    }

    public void setUnloadingPersonMobile(String unloadingPersonMobile) {
        this.unloadingPersonMobile = unloadingPersonMobile;
    }

    public String getUnloadingPersonName() {
        return unloadingPersonName;
    }

    public void setUnloadingPersonName(String unloadingPersonName) {
        this.unloadingPersonName = unloadingPersonName;
    }

    public String getUnloadingProvinceId() {
        return unloadingProvinceId;
    }

    public void setUnloadingProvinceId(String unloadingProvinceId) {
        this.unloadingProvinceId = unloadingProvinceId;
    }

    public String getUnloadingProvinceName() {
        return unloadingProvinceName;
    }

    public void setUnloadingProvinceName(String unloadingProvinceName) {
        this.unloadingProvinceName = unloadingProvinceName;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUseCarNo() {
        return useCarNo;
    }

    public void setUseCarNo(String useCarNo) {
        this.useCarNo = useCarNo;
    }

    public String getUseCarType() {
        return useCarType;
    }

    public void setUseCarType(String useCarType) {
        this.useCarType = useCarType;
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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Returns the raw int as set or as read from the parcel; no allowed values are defined here.
     */
    public int getIfAppraise() {
        return ifAppraise;
    }

    public void setIfAppraise(int ifAppraise) {
        this.ifAppraise = ifAppraise;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every value is a String, int or double.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads them. flags is not
     * consulted, so the same bytes are written whether or not PARCELABLE_WRITE_RETURN_VALUE is
     * set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appealCancel);
        dest.writeString(beginLoadTime);
        dest.writeString(cancelImg);
        dest.writeString(cancelText);
        dest.writeString(cancelTime);
        dest.writeString(carUserId);
        dest.writeString(carUserMobile);
        dest.writeString(companyId);
        dest.writeString(createTime);
        // This is the first double, after nine strings; the constructor reads depositAmount at the
        // same position with readDouble.
        dest.writeDouble(depositAmount);
        dest.writeString(depositDeduct);
        dest.writeString(depositFreeze);
        dest.writeDouble(depositRate);
        dest.writeString(depositReturn);
        dest.writeString(driverUserId);
        dest.writeString(driverUserMobile);
        dest.writeDouble(freightAmount);
        dest.writeDouble(height);
        dest.writeString(id);
        dest.writeDouble(insuranceAmount);
        dest.writeString(insuranceName);
        dest.writeDouble(insuranceRate);
        dest.writeDouble(invoiceAmount);
        // ifAppraise is written here, between invoiceAmount and length, and the constructor reads
        // it at the same point; moving it to match declaration order would need the same move in
        // both methods.
        dest.writeInt(ifAppraise);
        dest.writeDouble(length);
        dest.writeString(loadingAddress);
        dest.writeString(loadingAreaId);
        dest.writeString(loadingAreaName);
        dest.writeString(loadingCityId);
        dest.writeString(loadingCityName);
        // Coordinates are written as the stored strings, not as parsed doubles, so a null or
        // malformed value parcels without error and the constructor restores it unchanged.
        dest.writeString(loadingLat);
        dest.writeString(loadingLng);
        dest.writeString(loadingPersonMobile);
        dest.writeString(loadingPersonName);
        dest.writeString(loadingProvinceId);
        dest.writeString(loadingProvinceName);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeDouble(payAmount);
        dest.writeDouble(realPayAmount);
        dest.writeString(payTime);
        dest.writeString(payment);
        dest.writeDouble(perCar);
        dest.writeDouble(perCube);
        dest.writeDouble(perKilo);
        dest.writeDouble(perTon);
        dest.writeString(productTypeId);
        dest.writeString(productTypeName);
        dest.writeDouble(quotationAmount);
        dest.writeDouble(realFreightAmount);
        dest.writeString(realLoadTime);
        dest.writeString(realSignTime);
        dest.writeString(realUnloadTime);
        dest.writeDouble(realWeight);
        dest.writeString(receiveTime);
        dest.writeString(routeId);
        dest.writeString(routeNo);
        dest.writeDouble(serviceAmount);
        dest.writeString(serviceType);
        dest.writeString(settleAccounts);
        // status is written with writeInt; the constructor's matching readInt keeps the following
        // taxRate double aligned.
        dest.writeInt(status);
        dest.writeDouble(taxRate);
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
        dest.writeString(updateTime);
        dest.writeString(useCarNo);
        dest.writeString(useCarType);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(vehicleId);
        dest.writeString(vehicleNo);
        // width is the final value written, and the constructor's last read is also width, so the
        // two methods end together.
        dest.writeDouble(weight);
        dest.writeDouble(width);
    }
}
