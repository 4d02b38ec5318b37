package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单实体类
 *
 * One wallet bill (a recharge, withdrawal, payment or refund), as listed by listBills and
 * read by getBillByTradeNo.
 */
public class BillEntity implements Parcelable {

    private double amount;//金额
    private String bankCard;//提现银行卡
    /**
     * "yyyy-MM-dd HH:mm:ss"; the list groups bills by its first 7 characters (yyyy-MM).
     */
    private String createTime;
    private String denialReason;//驳回原因
    private int orderCount;//包含订单数
    /**
     * 1 done, 2 processing, 3 failed.
     */
    private int status;
    /**
     * The channel text shown as the trade type.
     */
    private String tradeModel;
    private String tradeNo;//交易单号
    private int tradeType;//交易类型

    public BillEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected BillEntity(Parcel in) {
        amount = in.readDouble();
        bankCard = in.readString();
        createTime = in.readString();
        denialReason = in.readString();
        orderCount = in.readInt();
        status = in.readInt();
        tradeModel = in.readString();
        tradeNo = in.readString();
        tradeType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeModel() {
        return tradeModel;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     * Order mirrors the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(bankCard);
        dest.writeString(createTime);
        dest.writeString(denialReason);
        dest.writeInt(orderCount);
        dest.writeInt(status);
        dest.writeString(tradeModel);
        dest.writeString(tradeNo);
        dest.writeInt(tradeType);
    }

    public static final Creator<BillEntity> CREATOR = new Creator<BillEntity>() {
        @Override
        public BillEntity createFromParcel(Parcel in) {
            return new BillEntity(in);
        }

        @Override
        public BillEntity[] newArray(int size) {
            return new BillEntity[size];
        }
    };
}
