package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡实体类
 *
 * A bound bank card. The add-card flow fills it screen by screen (name and id card, card number,
 * reserved phone, trade password) and parcels it along; the finished one is the body of
 * insertBankCard.
 */
public class BankCardEntity implements Parcelable {

    private String bankCardNo;//银行卡号
    private String bankName;//开户行
    private String id;
    private String idCard;//身份证号
    private String name;//持卡人
    private String phone;//预留手机号
    /**
     * Held only while the add-card flow confirms the password a second time.
     */
    private String transactionPassword;
    private String userId;

    public BankCardEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected BankCardEntity(Parcel in) {
        bankCardNo = in.readString();
        bankName = in.readString();
        id = in.readString();
        idCard = in.readString();
        name = in.readString();
        phone = in.readString();
        transactionPassword = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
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

    public String getPhone() {
        return phone;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    /**
     * Order mirrors the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCardNo);
        dest.writeString(bankName);
        dest.writeString(id);
        dest.writeString(idCard);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(transactionPassword);
        dest.writeString(userId);
    }

    public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
        @Override
        public BankCardEntity createFromParcel(Parcel in) {
            return new BankCardEntity(in);
        }

        @Override
        public BankCardEntity[] newArray(int size) {
            return new BankCardEntity[size];
        }
    };
}
