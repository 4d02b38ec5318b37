/*
 * Holds one order row for invoicing (开票) as a plain mutable bean, one getter and setter pair per
 * field and no other logic. Unlike OrderEntity it is not Parcelable, keeps coordinates as Strings
 * rather than doubles, and holds applyInvoice as a double. It also adds a checked flag and a
 * driverAmount field.
 */
package com.ralmelin.goodsowner.entity;

/**
 * 开票
 */
public class OrderInvoiceEntity {


    /**
     * A double here but an int in OrderEntity. Copying this value into OrderEntity needs a cast
     * that truncates, so 1.9 becomes 1.
     */
    private double applyInvoice;
    private double carAmount;
    /**
     * A field with no counterpart in OrderEntity. It starts false for each new instance and
     * changes only through setChecked, and nothing else in this class reads it.
     */
    private boolean checked;
    private double consumeVoucher;
    private String createTime;
    /**
     * A field with no counterpart in OrderEntity. It defaults to 0.0 until set.
     */
    private double driverAmount;
    private double goodsAmount;
    private String goodsResourceId;
    private String id;
    private String loadingEvidenceImg;
    /**
     * Coordinates are Strings here, so numeric use needs parsing. Double.parseDouble throws on
     * null or non-numeric text, so callers must handle both before converting.
     */
    private String loadingLat;
    private String loadingLng;
    private String loadingTime;
    private double loadingVolume;
    private String orderNo;
    private String orderTime;
    private double payAmount;
    private String payment;
    private String settleAccounts;
    private String signingTime;
    private double signingVolume;
    /**
     * Raw int status, stored as given. No value is interpreted in this class.
     */
    private int status;
    private double taxAmount;
    private String unloadingEvidenceImg;
    private String unloadingLat;
    private String unloadingLng;
    private String unloadingTime;
    private double unloadingVolume;
    private String userId;
    private String userMobile;
    private String vehicleId;
    private String vehicleNo;

    /**
     * The accessors below store and return values unchanged, with no range, sign or null check.
     * Any field never set returns its default: 0.0, 0, false or null.
     */
    public double getApplyInvoice() {
        return applyInvoice;
    }

    public void setApplyInvoice(double applyInvoice) {
        this.applyInvoice = applyInvoice;
    }

    public double getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(double carAmount) {
        this.carAmount = carAmount;
    }

    /**
     * Boolean pair named isChecked/setChecked. The getter returns the stored flag directly.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public double getDriverAmount() {
        return driverAmount;
    }

    public void setDriverAmount(double driverAmount) {
        this.driverAmount = driverAmount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoadingEvidenceImg() {
        return loadingEvidenceImg;
    }

    public void setLoadingEvidenceImg(String loadingEvidenceImg) {
        this.loadingEvidenceImg = loadingEvidenceImg;
    }

    /**
     * Returns the raw String, possibly null. Callers must convert it themselves before any
     * arithmetic or distance check.
     */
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

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public double getLoadingVolume() {
        return loadingVolume;
    }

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

    public String getUnloadingEvidenceImg() {
        return unloadingEvidenceImg;
    }

    public void setUnloadingEvidenceImg(String unloadingEvidenceImg) {
        this.unloadingEvidenceImg = unloadingEvidenceImg;
    }

    /**
     * Unloading coordinates follow the same String convention as the loading ones, so the same
     * parsing and null handling applies.
     */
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
}
