/*
 * Holds the fields of a real-name verification record as fifteen Strings that are read and changed
 * through getters and setters: identity details, references to ID card images, bank card details
 * and a company link. The class implements Parcelable. writeToParcel writes the fields to a Parcel
 * in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same order. An instance made with the no-argument constructor has every field null until
 * the setters fill it.
 */
package com.ralmelin.goodsowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonAttentionParams implements Parcelable {
    private String        id;// '物主实名认证信息表ID',
    private String        userId;// '用户ID',
    private String        userMobile;// '用户电话',
    /**
     * Kept as a String; nothing in this class checks that it holds one of the two listed values.
     */
    private String        authenticationType;// '实名认证类型 1：个人实名认证 2：企业实名认证',
    private String        name;// '真实姓名',
    private String        idCard;// '身份证',
    /**
     * The three image fields hold whatever String the caller sets; this class neither loads nor
     * checks any image.
     */
    private String        frontIdCardImage;// '身份证正面图片',
    private String        backIdCardImage;// '身份证反面图片',
    private String        handIdCardImage;// '手持身份证照片',
    private String        transactionPassword;// '交易密码',
    private String        identificationMarkings;// '隐私标识',
    private String        phone; // '用户银行预留手机号码',
    private String        bankName;// '银行名称',
    private String        bankCardNo;// '银行卡号',
    private String        companyId;// '企业信息表ID',

    /**
     * Leaves all fifteen fields null until the setters are called.
     */
    public PersonAttentionParams() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores strings
     * without names, so adding, removing or reordering a field on one side only shifts every later
     * value into the wrong field. A null written by writeString comes back as null from
     * readString.
     */
    protected PersonAttentionParams(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userMobile = in.readString();
        this.authenticationType = in.readString();
        this.name = in.readString();
        this.idCard = in.readString();
        this.frontIdCardImage = in.readString();
        this.backIdCardImage = in.readString();
        this.handIdCardImage = in.readString();
        this.transactionPassword = in.readString();
        this.identificationMarkings = in.readString();
        this.phone = in.readString();
        this.bankName = in.readString();
        this.bankCardNo = in.readString();
        this.companyId = in.readString();
    }

    /**
     * Android's Parcelable contract finds this public static CREATOR field to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<PersonAttentionParams> CREATOR = new Creator<PersonAttentionParams>() {
        @Override
        public PersonAttentionParams createFromParcel(Parcel in) {
            return new PersonAttentionParams(in);
        }

        @Override
        public PersonAttentionParams[] newArray(int size) {
            return new PersonAttentionParams[size];
        }
    };

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getBackIdCardImage() {
        return backIdCardImage;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getIdentificationMarkings() {
        return identificationMarkings;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setBackIdCardImage(String backIdCardImage) {
        this.backIdCardImage = backIdCardImage;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdentificationMarkings(String identificationMarkings) {
        this.identificationMarkings = identificationMarkings;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns 0 because no field is a file descriptor or another special object that Parcel would
     * need flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields as Strings in declaration order and ignores flags. This order is
     * the contract the Parcel constructor depends on, so both lists must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userMobile);
        dest.writeString(authenticationType);
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(frontIdCardImage);
        dest.writeString(backIdCardImage);
        dest.writeString(handIdCardImage);
        dest.writeString(transactionPassword);
        dest.writeString(identificationMarkings);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankCardNo);
        dest.writeString(companyId);
    }
}
