/*
 * Holds one order record from loading through unloading. It covers the order identity, the goods
 * resource and vehicle it links to, the loading and unloading places, coordinates, times, volumes
 * and evidence images, the signing step, and several money amounts. It is a plain mutable bean
 * whose getters return fields and whose setters store arguments with no checks. Amounts and
 * volumes start at 0.0, status at 0, and every string at null until set.
 */
package com.ralmelin.goodsowner.entity;

public class HistoryItemEntity {

    /**
     * applyInvoice is a double, not a flag. Like consumeVoucher and the other amounts, a value
     * never received reads the same as an explicit 0.0.
     */
    private double applyInvoice;
    /**
     * carAmount, driverAmount, goodsAmount, payAmount and taxAmount are stored independently. This
     * class never derives one from another, so any total or difference must be computed by the
     * caller.
     */
    private double carAmount;
    private double consumeVoucher;
    private String createTime;
    private double driverAmount;
    private double goodsAmount;
    private String goodsResourceId;
    private String id;
    /**
     * Loading and unloading places are kept only as city and area name strings, with no codes and
     * no link to CityBean.
     */
    private String loadingAreaName;
    private String loadingCityName;
    private String loadingEvidenceImg;
    /**
     * Coordinates are strings, so callers needing numbers must parse them; Double.parseDouble on
     * an unset null value throws NullPointerException.
     */
    private String loadingLat;
    private String loadingLng;
    /**
     * loadingTime, signingTime, unloadingTime, orderTime and createTime are raw strings. Nothing
     * checks that loading precedes signing or unloading.
     */
    private String loadingTime;
    /**
     * loadingVolume, signingVolume and unloadingVolume are separate readings that this class never
     * compares. A shortfall, such as 30.0 loaded against 29.5 unloaded (a difference of 0.5),
     * shows only when the caller subtracts them.
     */
    private double loadingVolume;
    private String orderNo;
    private String orderTime;
    private double payAmount;
    /**
     * payment and settleAccounts are free strings rather than numbers or enums; their allowed
     * values are not fixed here.
     */
    private String payment;
    private String settleAccounts;
    private String signingTime;
    private double signingVolume;
    /**
     * A primitive int defaulting to 0, with no range check.
     */
    private int status;
    private double taxAmount;
    private String unloadAreaName;
    private String unloadCityName;
    /**
     * Image references for loading and unloading evidence are plain strings, null until set.
     */
    private String unloadingEvidenceImg;
    private String unloadingLat;
    private String unloadingLng;
    private String unloadingTime;
    private double unloadingVolume;
    /**
     * userId with userMobile, and vehicleId with vehicleNo, are stored as pairs that are not kept
     * in sync automatically.
     */
    private String userId;
    private String userMobile;
    private String vehicleId;
    private String vehicleNo;


    public double getApplyInvoice() {
        return applyInvoice;
    }

    public double getCarAmount() {
        return carAmount;
    }

    public double getConsumeVoucher() {
        return consumeVoucher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDriverAmount() {
        return driverAmount;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public String getId() {
        return id;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public String getLoadingEvidenceImg() {
        return loadingEvidenceImg;
    }

    public String getLoadingLat() {
        return loadingLat;
    }

    public String getLoadingLng() {
        return loadingLng;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public double getLoadingVolume() {
        return loadingVolume;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayment() {
        return payment;
    }

    public String getSettleAccounts() {
        return settleAccounts;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public double getSigningVolume() {
        return signingVolume;
    }

    public int getStatus() {
        return status;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public String getUnloadingLat() {
        return unloadingLat;
    }

    public String getUnloadingLng() {
        return unloadingLng;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public double getUnloadingVolume() {
        return unloadingVolume;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setApplyInvoice(double applyInvoice) {
        this.applyInvoice = applyInvoice;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }

    public void setConsumeVoucher(double consumeVoucher) {
        this.consumeVoucher = consumeVoucher;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverAmount(double driverAmount) {
        this.driverAmount = driverAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public void setLoadingEvidenceImg(String loadingEvidenceImg) {
        this.loadingEvidenceImg = loadingEvidenceImg;
    }

    public void setLoadingLat(String loadingLat) {
        this.loadingLat = loadingLat;
    }

    public void setLoadingLng(String loadingLng) {
        this.loadingLng = loadingLng;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setLoadingVolume(double loadingVolume) {
        this.loadingVolume = loadingVolume;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Stores any double, including negatives, with no rounding to a currency precision.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setSettleAccounts(String settleAccounts) {
        this.settleAccounts = settleAccounts;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public void setSigningVolume(double signingVolume) {
        this.signingVolume = signingVolume;
    }

    /**
     * Accepts any int; no transition order between statuses is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }

    public void setUnloadingLat(String unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public void setUnloadingLng(String unloadingLng) {
        this.unloadingLng = unloadingLng;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public void setUnloadingVolume(double unloadingVolume) {
        this.unloadingVolume = unloadingVolume;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Changing the plate does not touch vehicleId, so callers switching vehicles must set both.
     */
    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
