/*
 * Carries one company record of 21 String fields and lets Android pass it between components as a
 * Parcel. writeToParcel writes every field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists form one layout. Getters
 * and setters are plain and do no checks. managerStatus is a String here, so status comparisons
 * need equals.
 */
package com.ralmelin.goodsowner.https.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 企业信息的返回类
 */
public class CompanyInfoResult implements Parcelable {
    private String applyTime; //申请时间
    private String businessLicenseImage; //营业执照
    private String certificationLetterImage; //货主证明
    private String createTime;
    private String denialReason;
    private String enterpriseCreditCode; //	企业信用代码
    private String enterpriseName; //公司名称
    private String id;
    private String managerStatus; //状态码
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private String openingBank; //开户行
    private String openingBankAccount; //开户行账号
    private String openingPermitImage; // 开户许可证
    private String recertificationId; //申请id
    private String registeredAddress; //注册地址
    private String registeredTel; //注册电话
    private String userId;// 用户id
    private String userMobile; //用户电话
    /**
     * Declared, read and written last. A new field can be declared anywhere but must take the same
     * position in both the constructor and writeToParcel.
     */
    private String companyId;

    /**
     * Rebuilds an instance by reading Strings in exactly the order writeToParcel wrote them;
     * readString gives null for a field written as null. If one read is added, dropped or moved,
     * every later field shifts: dropping the denialReason read, for example, puts the credit code
     * into denialReason. This is the only declared constructor, so no no-argument constructor
     * exists, and outside this package and its subclasses instances come only from CREATOR.
     */
    protected CompanyInfoResult(Parcel in) {
        applyTime = in.readString();
        businessLicenseImage = in.readString();
        certificationLetterImage = in.readString();
        createTime = in.readString();
        denialReason = in.readString();
        enterpriseCreditCode = in.readString();
        enterpriseName = in.readString();
        id = in.readString();
        managerStatus = in.readString();
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        openingBank = in.readString();
        openingBankAccount = in.readString();
        openingPermitImage = in.readString();
        recertificationId = in.readString();
        registeredAddress = in.readString();
        registeredTel = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        companyId = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must stay named
     * CREATOR; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CompanyInfoResult> CREATOR = new Creator<CompanyInfoResult>() {
        @Override
        public CompanyInfoResult createFromParcel(Parcel in) {
            return new CompanyInfoResult(in);
        }

        // Returns an array of the given length filled with nulls, which Parcel uses when reading
        // arrays of this type.
        @Override
        public CompanyInfoResult[] newArray(int size) {
            return new CompanyInfoResult[size];
        }
    };

    public String getApplyTime() {
        return applyTime;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public String getCertificationLetterImage() {
        return certificationLetterImage;
    }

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

    public String getId() {
        return id;
    }

    /**
     * Returns the status as a String, so compare it with equals; DisclaimerResult keeps its
     * managerStatus as an int instead.
     */
    public String getManagerStatus() {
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

    public String getOpeningBank() {
        return openingBank;
    }

    public String getOpeningBankAccount() {
        return openingBankAccount;
    }

    public String getOpeningPermitImage() {
        return openingPermitImage;
    }

    public String getRecertificationId() {
        return recertificationId;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getRegisteredTel() {
        return registeredTel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * Setters assign directly, without copying or checking, so a value changed after writeToParcel
     * is not reflected in a Parcel already written.
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public void setCertificationLetterImage(String certificationLetterImage) {
        this.certificationLetterImage = certificationLetterImage;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setManagerStatus(String managerStatus) {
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

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setOpeningBankAccount(String openingBankAccount) {
        this.openingBankAccount = openingBankAccount;
    }

    public void setOpeningPermitImage(String openingPermitImage) {
        this.openingPermitImage = openingPermitImage;
    }

    public void setRecertificationId(String recertificationId) {
        this.recertificationId = recertificationId;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setRegisteredTel(String registeredTel) {
        this.registeredTel = registeredTel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns 0 because every field is a String and none is a file descriptor, so no special
     * contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields as Strings in declaration order, ending with companyId; writeString
     * accepts null, and the constructor reads it back as null. flags is not used, since no field
     * is itself Parcelable. Any change to this order must be made the same way in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyTime);
        dest.writeString(businessLicenseImage);
        dest.writeString(certificationLetterImage);
        dest.writeString(createTime);
        dest.writeString(denialReason);
        dest.writeString(enterpriseCreditCode);
        dest.writeString(enterpriseName);
        dest.writeString(id);
        dest.writeString(managerStatus);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeString(openingBank);
        dest.writeString(openingBankAccount);
        dest.writeString(openingPermitImage);
        dest.writeString(recertificationId);
        dest.writeString(registeredAddress);
        dest.writeString(registeredTel);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(companyId);
    }
}
