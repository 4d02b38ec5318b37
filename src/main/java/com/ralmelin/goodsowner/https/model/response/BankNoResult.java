/*
 * Holds a result made of a String code, a message and one nested DataBean record, with plain
 * getters and setters on every field and no logic of its own. The outer fields and the nested
 * record are filled separately, so a caller reads getData() and then the record's getters. The
 * nested record stays null until setData runs. Nothing here checks values, so any check on code or
 * msg is left to the caller.
 */
package com.ralmelin.goodsowner.https.model.response;

public class BankNoResult {

    /**
     * Kept as a String, so a caller comparing it must use equals rather than ==, and a missing
     * value stays null instead of 0.
     */
    private String code;
    /**
     * Null until set, so callers must check it before calling a DataBean getter or they get a
     * NullPointerException.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its fields are independent of
     * the outer ones and default to null for Strings and 0.0 for doubles when never set.
     */
    public static class DataBean {
        private String address;
        private String bank;
        private String bankAccountNo;
        private String bankNumber;
        /**
         * The rate fields are binary doubles, so a value such as 0.1 is not held exactly; round
         * when formatting or summing, since for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double commissionRate;
        private String companyName;
        private String createTime;
        /**
         * Held as a double rather than a boolean or int, so a check such as getDeleteFlag() == 1
         * only matches when the stored value is exactly 1.0.
         */
        private double deleteFlag;
        private String id;
        private String managerTime;
        private String managerUserId;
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

        public double getDeleteFlag() {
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

        public void setCommissionRate(double commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleteFlag(double deleteFlag) {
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
}
