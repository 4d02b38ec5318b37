/*
 * Holds one record of eleven String fields, with a getter and setter per field and no other logic.
 * Every field, including applyTime and createTime, is a String, so any date handling means parsing
 * the text the caller receives. Unlike CompanyInfoResult it does not implement Parcelable, so it
 * cannot be written to a Parcel through writeParcelable.
 */
package com.ralmelin.goodsowner.https.model.response;

public class VerifyPersonInfoResult {
    private String applyTime;
    /**
     * The three image fields are plain Strings; nothing here loads or checks what they refer to.
     */
    private String backIdCardImage;
    private String companyId;
    private String createTime;
    private String frontIdCardImage;
    private String handIdCardImage;
    private String id;
    /**
     * Kept as a String, so leading zeros and non-digit characters survive; no format check is
     * made.
     */
    private String idCard;
    private String name;
    private String userId;
    private String userMobile;

    public String getApplyTime() {
        return applyTime;
    }

    public String getBackIdCardImage() {
        return backIdCardImage;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFrontIdCardImage() {
        return frontIdCardImage;
    }

    public String getHandIdCardImage() {
        return handIdCardImage;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBackIdCardImage(String backIdCardImage) {
        this.backIdCardImage = backIdCardImage;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrontIdCardImage(String frontIdCardImage) {
        this.frontIdCardImage = frontIdCardImage;
    }

    public void setHandIdCardImage(String handIdCardImage) {
        this.handIdCardImage = handIdCardImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Assigns the value as given, with no validation.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
