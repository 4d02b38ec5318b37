/*
 * Holds a flat record of company, contact and bank details plus three rate values as a mutable
 * bean. Every field is private and reached through one getter and one setter that return or store
 * it unchanged, with no validation, so unset fields keep Java defaults: null for strings and 0 for
 * the doubles and the int.
 */
package com.ralmelin.goodsowner.entity;

/**
 * No equals, hashCode or toString override, so two instances with the same id are still distinct
 * keys in a set or map.
 */
public class RateEntity {
    private String address;
    private String bank;
    private String bankAccountNo;
    private String bankMini;
    private String bankNumber;
    /**
     * The three rates (commissionRate, taxRate, voucherRate) are doubles with no scale fixed here,
     * so nothing in this class decides whether 5 or 0.05 stands for five percent.
     */
    private double commissionRate;

    private String companyName;
    /**
     * Times are raw strings that are never parsed; sorting them as text only matches time order if
     * every value uses the same fixed-width format.
     */
    private String createTime;
    /**
     * An int rather than a boolean, so any value can be stored; this class gives no value a
     * meaning.
     */
    private int deleteFlag;
    private String id;
    private String managerTime;

    //管理用户id
    private String managerUserId;
    /**
     * Kept apart from managerUserId with nothing tying the two together, so changing one leaves
     * the other as it was.
     */
    private String managerUserName;
    private String phone;
    private double taxRate;
    private String taxpayerIdentificationCode;
    private double voucherRate;

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankMini() {
        return bankMini;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getId() {
        return id;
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

    public String getPhone() {
        return phone;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
    }

    public double getVoucherRate() {
        return voucherRate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankMini(String bankMini) {
        this.bankMini = bankMini;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxpayerIdentificationCode(String taxpayerIdentificationCode) {
        this.taxpayerIdentificationCode = taxpayerIdentificationCode;
    }

    public void setVoucherRate(double voucherRate) {
        this.voucherRate = voucherRate;
    }
}
