/*
 * Collects a company authentication submission: authentication type, image names, company and user
 * ids, credit code, enterprise name, bank details, registered address and contact numbers.
 * Instances start empty and are filled through setters. They can then be written to an Android
 * Parcel and rebuilt from it. writeToParcel and the Parcel constructor handle the fifteen strings
 * in one fixed order, and that shared order is the only thing keeping a round trip correct.
 * CREATOR is the entry point Android uses to rebuild an instance on the receiving side.
 */
package com.ralmelin.goodsowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证提交的请求实体类
 *
 */

public class CompanyAttentionParams implements Parcelable {

    /**
     * authenticationType : 1
     * businessLicenseImage : 98fb2775-9e7c-4ef1-8e0b-748de6f5e1ea.jpg
     * certificationLetterImage : b5971dfa-b3cf-43f3-bb1f-903521ff4109.jpg
     * companyId : 59b11884c5ba40a6ab68a6ae2e4bb959
     * enterpriseCreditCode : 13642667860d
     * enterpriseName : 44uyuyuyyy
     * id : 444r
     * identificationMarkings : 1
     * openingBank : 4tyyy
     * openingBankAccount : 888888888888888
     * openingPermitImage : b5971dfa-b3cf-43f3-bb1f-903521ff4109.jpg
     * registeredAddress : 4yyyyyyyyy
     * registeredTel :
     * userId : 1cftyrba62556d380eb92d6af1c6
     * userMobile :
     */


    private String authenticationType;
    /**
     * The image fields are plain strings; no image content is held by this object.
     */
    private String businessLicenseImage;
    private String certificationLetterImage;
    private String companyId;
    private String enterpriseCreditCode;
    private String enterpriseName;
    private String id;
    private String identificationMarkings;
    private String openingBank;
    private String openingBankAccount;
    private String openingPermitImage;
    private String registeredAddress;
    private String registeredTel;
    private String userId;
    private String userMobile;

    /**
     * No-argument constructor leaves every field null; callers fill the form through setters
     * before sending or parceling it.
     */
    public CompanyAttentionParams() {
    }


    /**
     * These getters and setters copy references only, with no validation, so empty or null values
     * pass through unchanged.
     */
    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getCertificationLetterImage() {
        return certificationLetterImage;
    }

    public void setCertificationLetterImage(String certificationLetterImage) {
        this.certificationLetterImage = certificationLetterImage;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEnterpriseCreditCode() {
        return enterpriseCreditCode;
    }

    public void setEnterpriseCreditCode(String enterpriseCreditCode) {
        this.enterpriseCreditCode = enterpriseCreditCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentificationMarkings() {
        return identificationMarkings;
    }

    public void setIdentificationMarkings(String identificationMarkings) {
        this.identificationMarkings = identificationMarkings;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getOpeningBankAccount() {
        return openingBankAccount;
    }

    public void setOpeningBankAccount(String openingBankAccount) {
        this.openingBankAccount = openingBankAccount;
    }

    public String getOpeningPermitImage() {
        return openingPermitImage;
    }

    public void setOpeningPermitImage(String openingPermitImage) {
        this.openingPermitImage = openingPermitImage;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredTel() {
        return registeredTel;
    }

    public void setRegisteredTel(String registeredTel) {
        this.registeredTel = registeredTel;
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

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields as strings in declaration order, and null values are fine because
     * Parcel.writeString accepts null and readString returns it. Adding, removing or reordering a
     * line here needs the same change in the Parcel constructor, or every later field is read into
     * the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authenticationType);
        dest.writeString(this.businessLicenseImage);
        dest.writeString(this.certificationLetterImage);
        dest.writeString(this.companyId);
        dest.writeString(this.enterpriseCreditCode);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.id);
        dest.writeString(this.identificationMarkings);
        dest.writeString(this.openingBank);
        dest.writeString(this.openingBankAccount);
        dest.writeString(this.openingPermitImage);
        dest.writeString(this.registeredAddress);
        dest.writeString(this.registeredTel);
        dest.writeString(this.userId);
        dest.writeString(this.userMobile);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. For example, swapping
     * the companyId and enterpriseCreditCode reads would silently put the credit code into
     * companyId, with no error raised.
     */
    protected CompanyAttentionParams(Parcel in) {
        this.authenticationType = in.readString();
        this.businessLicenseImage = in.readString();
        this.certificationLetterImage = in.readString();
        this.companyId = in.readString();
        this.enterpriseCreditCode = in.readString();
        this.enterpriseName = in.readString();
        this.id = in.readString();
        this.identificationMarkings = in.readString();
        this.openingBank = in.readString();
        this.openingBankAccount = in.readString();
        this.openingPermitImage = in.readString();
        this.registeredAddress = in.readString();
        this.registeredTel = in.readString();
        this.userId = in.readString();
        this.userMobile = in.readString();
    }

    /**
     * Parcelable requires this field; Android calls it to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<CompanyAttentionParams> CREATOR = new Creator<CompanyAttentionParams>() {
        @Override
        public CompanyAttentionParams createFromParcel(Parcel source) {
            return new CompanyAttentionParams(source);
        }

        // Returns an array of the requested size whose slots all start null.
        @Override
        public CompanyAttentionParams[] newArray(int size) {
            return new CompanyAttentionParams[size];
        }
    };
}
