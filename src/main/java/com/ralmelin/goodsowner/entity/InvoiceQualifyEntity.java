/*
 * Holds one invoice qualification record: company, bank and tax details, three image fields,
 * applicant and manager fields, and the integer codes userType, deleteFlag and status. It can be
 * passed between Android components as a Parcelable. It can be built empty and filled through
 * setters, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * handle the 22 fields in the same sequence, which here matches the declaration order.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel sequence follows the field declarations one for one, so adding or moving a field here
 * means changing both parcel methods in the same way.
 */
public class InvoiceQualifyEntity implements Parcelable {

    private String address;
    private String bank;
    private String bankAccountNo;
    private String businessLicenseImg;
    private String companyName;
    private String id;
    private String openingPermitImg;
    private String phone;
    private String supplementalConfirmationImg;
    private String taxpayerIdentificationCode;
    private String userId;
    private String userMobile;
    /**
     * userType is the 13th parcelled value and the first int, so it is read with readInt between
     * the userMobile and applyTime strings.
     */
    private int userType;
    private String applyTime;
    private String companyId;
    private String createTime;
    /**
     * deleteFlag is an int that defaults to 0 when the object is built empty; no code here reads
     * meaning into its value.
     */
    private int deleteFlag;
    private String denialReason;
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    private int status;

    /**
     * Reads the 22 values in declaration order, matching writeToParcel. Strings come back null
     * where null was written, and the three ints use readInt.
     */
    protected InvoiceQualifyEntity(Parcel in) {
        address = in.readString();
        bank = in.readString();
        bankAccountNo = in.readString();
        businessLicenseImg = in.readString();
        companyName = in.readString();
        id = in.readString();
        openingPermitImg = in.readString();
        phone = in.readString();
        supplementalConfirmationImg = in.readString();
        taxpayerIdentificationCode = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        userType = in.readInt();
        applyTime = in.readString();
        companyId = in.readString();
        createTime = in.readString();
        deleteFlag = in.readInt();
        denialReason = in.readString();
        managerTime = in.readString();
        managerUserId = in.readString();
        managerUserName = in.readString();
        status = in.readInt();
    }

    /**
     * Leaves every String null and every int 0; the fields are then filled through the setters.
     */
    public InvoiceQualifyEntity() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters return the fields as stored, with no defaults substituted for null strings.
     */
    public String getAddress() {
        return address;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getDenialReason() {
        return denialReason;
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

    public String getOpeningPermitImg() {
        return openingPermitImg;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplementalConfirmationImg() {
        return supplementalConfirmationImg;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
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

    /**
     * The setters assign without any check, so empty or null values pass straight through to
     * writeToParcel.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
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

    public void setOpeningPermitImg(String openingPermitImg) {
        this.openingPermitImg = openingPermitImg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplementalConfirmationImg(String supplementalConfirmationImg) {
        this.supplementalConfirmationImg = supplementalConfirmationImg;
    }

    public void setTaxpayerIdentificationCode(String taxpayerIdentificationCode) {
        this.taxpayerIdentificationCode = taxpayerIdentificationCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Writes the 22 fields in declaration order and ignores flags. The constructor above must read
     * them in that same sequence, or every later value would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(bank);
        dest.writeString(bankAccountNo);
        dest.writeString(businessLicenseImg);
        dest.writeString(companyName);
        dest.writeString(id);
        dest.writeString(openingPermitImg);
        dest.writeString(phone);
        dest.writeString(supplementalConfirmationImg);
        dest.writeString(taxpayerIdentificationCode);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeInt(userType);
        dest.writeString(applyTime);
        dest.writeString(companyId);
        dest.writeString(createTime);
        dest.writeInt(deleteFlag);
        dest.writeString(denialReason);
        dest.writeString(managerTime);
        dest.writeString(managerUserId);
        dest.writeString(managerUserName);
        dest.writeInt(status);
    }

    /**
     * CREATOR is the public static field Android's Parcelable unparcelling looks up. It rebuilds
     * instances through the protected constructor and makes null-filled arrays of the requested
     * size.
     */
    public static final Creator<InvoiceQualifyEntity> CREATOR = new Creator<InvoiceQualifyEntity>() {
        @Override
        public InvoiceQualifyEntity createFromParcel(Parcel in) {
            return new InvoiceQualifyEntity(in);
        }

        @Override
        public InvoiceQualifyEntity[] newArray(int size) {
            return new InvoiceQualifyEntity[size];
        }
    };
}
