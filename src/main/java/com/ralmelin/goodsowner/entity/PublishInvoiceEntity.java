/*
 * Holds one row of a list of orders waiting to be invoiced, as plain mutable state. Each value is
 * a private field with a matching getter and setter, and nothing is validated, derived or copied,
 * so whatever a caller sets is returned unchanged. The checked flag is the one field that does not
 * describe the order, and callers can toggle it without touching anything else.
 */
package com.ralmelin.goodsowner.entity;

/**
 * @des: 待开票订单显示列表
 */

public class PublishInvoiceEntity {
    /**
     * Selection flag kept alongside the order data; it is false on a new instance and changes only
     * through setChecked.
     */
    private boolean checked;
    /**
     * The dimensions height, length and width, and also weight, are plain doubles with no unit or
     * range enforced here; an unset value reads as 0.0, so a real zero and a missing value look
     * the same.
     */
    private double height;
    private String id;
    private String infoNo;
    /**
     * Money values are binary doubles, so a sum over many rows can pick up small rounding error; a
     * value such as 0.1 is not stored exactly.
     */
    private double invoiceAmount;
    private double length;
    private String loadingAreaName;
    private String loadingCityName;
    private String loadingProvinceName;
    private String productTypeName;
    private double taxAmount;
    private String tradeId;
    /**
     * Integer code stored as received; this class gives its values no meaning and leaves it at 0
     * until set.
     */
    private int type;
    private String unloadingAreaName;
    private String unloadingCityName;
    private String unloadingProvinceName;
    /**
     * Kept as raw text that nothing here parses or compares, so any ordering by time has to happen
     * wherever the text is parsed.
     */
    private String updateTime;
    private String useCarType;
    private double weight;
    private double width;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Setting this flag changes no other field, so the same row can be selected and deselected
     * repeatedly without losing its order data.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoNo() {
        return infoNo;
    }

    public void setInfoNo(String infoNo) {
        this.infoNo = infoNo;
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

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public void setLoadingAreaName(String loadingAreaName) {
        this.loadingAreaName = loadingAreaName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnloadingAreaName() {
        return unloadingAreaName;
    }

    public void setUnloadingAreaName(String unloadingAreaName) {
        this.unloadingAreaName = unloadingAreaName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingProvinceName() {
        return unloadingProvinceName;
    }

    public void setUnloadingProvinceName(String unloadingProvinceName) {
        this.unloadingProvinceName = unloadingProvinceName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUseCarType() {
        return useCarType;
    }

    public void setUseCarType(String useCarType) {
        this.useCarType = useCarType;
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
}
