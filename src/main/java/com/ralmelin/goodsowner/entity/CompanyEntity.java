/*
 * Holds one company's profile: address, phone, taxpayer code, bank details, three rates and audit
 * fields. Every field has a getter and a setter that pass values through unchanged, so the class
 * adds no validation. Strings start as null and the numeric fields start at 0 or 0.0 until set.
 */
package com.ralmelin.goodsowner.entity;

public class CompanyEntity {
    private String address;//公司地址
    /**
     * bank, bankAccountNo and bankNumber are three independent strings. Nothing here links them or
     * checks their format, so a partial update can leave them mismatched.
     */
    private String bank;//开户行
    private String bankAccountNo;//银行账户
    private String bankNumber;//银行卡号
    /**
     * commissionRate, taxRate and voucherRate are doubles with no stated scale. Nothing here says
     * whether a 6% rate is stored as 6 or as 0.06, so confirm the producer's convention before
     * doing arithmetic with them.
     */
    private double commissionRate;
    private String companyName;//公司名称
    private String createTime;
    /**
     * A primitive int defaulting to 0, so an unset flag reads the same as an explicit 0.
     */
    private int deleteFlag;
    private String id;
    /**
     * managerTime is a raw string, paired with managerUserId and managerUserName; none of the
     * three is filled automatically when another is set.
     */
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private String phone;//公司固定电话
    private double taxRate;
    /**
     * Stored as free text; no length or character check is applied.
     */
    private String taxpayerIdentificationCode;//纳税人识别号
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

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    /**
     * Accepts any double, including negatives or NaN, and stores it without rounding.
     */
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

    /**
     * Like the other rate setters, stores any double unchanged, so range limits are the caller's
     * concern.
     */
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
