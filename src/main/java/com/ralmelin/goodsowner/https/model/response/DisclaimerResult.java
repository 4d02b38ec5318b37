/*
 * Holds one record of twelve String fields and two int fields, with a getter and setter per field
 * and no other logic. Unlike CompanyInfoResult it does not implement Parcelable, so it cannot be
 * written to a Parcel through writeParcelable. The int fields default to 0 when never set, which a
 * caller cannot tell apart from a 0 that was set.
 */
package com.ralmelin.goodsowner.https.model.response;

public class DisclaimerResult {
    private String companyId;
    private String createTime;
    /**
     * Null when never set, so callers that show it should check for null first.
     */
    private String denialReason;
    private String enterpriseCreditCode;
    private String enterpriseName;
    private String exemptionLetterImage;
    private String id;
    /**
     * An int here, so callers compare it with ==; a missing status and a status of 0 look the
     * same.
     */
    private int managerStatus;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private String userId;
    private String userMobile;
    /**
     * Follows the same default rule as managerStatus: an unset value reads as 0.
     */
    private int userType;

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public String getEnterpriseCreditCode() {
        return enterpriseCreditCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getExemptionLetterImage() {
        return exemptionLetterImage;
    }

    public String getId() {
        return id;
    }

    public int getManagerStatus() {
        return managerStatus;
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

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
    }

    public void setEnterpriseCreditCode(String enterpriseCreditCode) {
        this.enterpriseCreditCode = enterpriseCreditCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setExemptionLetterImage(String exemptionLetterImage) {
        this.exemptionLetterImage = exemptionLetterImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int without a range check; mapping codes to meanings is left to callers.
     */
    public void setManagerStatus(int managerStatus) {
        this.managerStatus = managerStatus;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Like setManagerStatus, this accepts any int as given.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
