/*
 * Assembles a withdrawal application: bank card details, user id and mobile, a transaction
 * password, a numeric user type, the total amount, and two lists of the orders and vehicle-use
 * records it covers. The object is Parcelable. writeToParcel and the Parcel constructor walk the
 * same ten fields in the same order, and the two lists are written and rebuilt through the CREATOR
 * of OrderListBean and UseCarListBean. Each nested bean is itself Parcelable with its own matching
 * write and read order, so any change to a bean field must be mirrored in both of that bean's
 * methods.
 */
package com.ralmelin.goodsowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 申请提现请求实体类
 *
 */

public class OrderCarryCashParams implements Parcelable {

    /**
     * bankCardNo : 2538347374
     * bankCardReservedPhone :
     * bankName : 大低标准高
     * transactionPassword : 123456
     * userId : 您线653772578的
     * userMobile : 770895
     * userType : 库达得读到
     * orderAmount : 0.03
     * orderList : [{"orderId":"线高管","orderNo":"dasfaget","pid":"拓call","pno":"就打该JFK"}]
     * useCarList : [{"orderType":78,"useCarId":"现在科技电站","useCarNo":"直到直到","pid":"线在就打算达到","pno":"该金卡激发斯蒂芬"}]
     */

    private String bankCardNo;
    private String bankCardReservedPhone;
    private String bankName;
    private String userId;
    private String transactionPassword;
    private String userMobile;
    /**
     * Typed as int here, unlike the string user types in the other request classes, and parceled
     * with writeInt and readInt.
     */
    private int userType;
    /**
     * Total amount as a double, parceled with writeDouble and readDouble so the exact value
     * round-trips.
     */
    private double orderAmount;
    /**
     * Either list may be null; writeTypedList then writes a null marker, and createTypedArrayList
     * returns null on the reading side.
     */
    private List<OrderListBean> orderList;
    private List<UseCarListBean> useCarList;

    /**
     * Empty constructor: strings and lists start null and numbers start at 0 until setters run.
     */
    public OrderCarryCashParams() {
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardReservedPhone() {
        return bankCardReservedPhone;
    }

    public void setBankCardReservedPhone(String bankCardReservedPhone) {
        this.bankCardReservedPhone = bankCardReservedPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this request.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public List<UseCarListBean> getUseCarList() {
        return useCarList;
    }

    public void setUseCarList(List<UseCarListBean> useCarList) {
        this.useCarList = useCarList;
    }

    /**
     * Returns 0 because only strings, numbers and parcelable beans are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is fixed: six strings, then userType as an int, orderAmount as a double, then the
     * order list and the use-car list. Each list element is written by its own writeToParcel, so a
     * change to a bean's format also changes the outer layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankCardReservedPhone);
        dest.writeString(this.bankName);
        dest.writeString(this.userId);
        dest.writeString(this.transactionPassword);
        dest.writeString(this.userMobile);
        dest.writeInt(this.userType);
        dest.writeDouble(this.orderAmount);
        dest.writeTypedList(this.orderList);
        dest.writeTypedList(this.useCarList);
    }

    /**
     * Mirrors writeToParcel step for step. Reading userType before the strings, for example, would
     * consume string data as an int and shift every later value.
     */
    protected OrderCarryCashParams(Parcel in) {
        this.bankCardNo = in.readString();
        this.bankCardReservedPhone = in.readString();
        this.bankName = in.readString();
        this.userId = in.readString();
        this.transactionPassword = in.readString();
        this.userMobile = in.readString();
        this.userType = in.readInt();
        this.orderAmount = in.readDouble();
        // Each list is rebuilt element by element through the nested CREATOR, producing a new
        // ArrayList rather than the sender's list object.
        this.orderList = in.createTypedArrayList(OrderListBean.CREATOR);
        this.useCarList = in.createTypedArrayList(UseCarListBean.CREATOR);
    }

    /**
     * Lets Android recreate the whole request, nested lists included, from a Parcel.
     */
    public static final Creator<OrderCarryCashParams> CREATOR = new Creator<OrderCarryCashParams>() {
        @Override
        public OrderCarryCashParams createFromParcel(Parcel source) {
            return new OrderCarryCashParams(source);
        }

        @Override
        public OrderCarryCashParams[] newArray(int size) {
            return new OrderCarryCashParams[size];
        }
    };

    /**
     * One order entry in the withdrawal, made of four strings: orderId, orderNo, pid and pno. It
     * declares no public constructor; its only constructor reads from a Parcel.
     */
    public static class OrderListBean implements Parcelable {
        /**
         * orderId : 线高管
         * orderNo : dasfaget
         * pid : 拓call
         * pno : 就打该JFK
         */

        private String orderId;
        private String orderNo;
        private String pid;
        private String pno;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in field order; the Parcel constructor below must read them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeString(this.orderNo);
            dest.writeString(this.pid);
            dest.writeString(this.pno);
        }

        /**
         * Reads orderId, orderNo, pid and pno in the order they were written.
         */
        protected OrderListBean(Parcel in) {
            this.orderId = in.readString();
            this.orderNo = in.readString();
            this.pid = in.readString();
            this.pno = in.readString();
        }

        /**
         * createTypedArrayList in the outer class uses this to rebuild each order entry.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }

    /**
     * One vehicle-use entry: an int orderType followed by four strings. Unlike OrderListBean it
     * has a public constructor, so callers can build entries directly before putting them in
     * useCarList.
     */
    public static class UseCarListBean implements Parcelable {
        /**
         * orderType : 78
         * useCarId : 现在科技电站
         * useCarNo : 直到直到
         * pid : 线在就打算达到
         * pno : 该金卡激发斯蒂芬
         */

        private int orderType;
        private String useCarId;
        private String useCarNo;
        private String pid;
        private String pno;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getUseCarId() {
            return useCarId;
        }

        public void setUseCarId(String useCarId) {
            this.useCarId = useCarId;
        }

        public String getUseCarNo() {
            return useCarNo;
        }

        public void setUseCarNo(String useCarNo) {
            this.useCarNo = useCarNo;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        /**
         * Stores the five values as given; orderType has no range check.
         */
        public UseCarListBean(int orderType, String useCarId, String useCarNo, String pid, String pno) {
            this.orderType = orderType;
            this.useCarId = useCarId;
            this.useCarNo = useCarNo;
            this.pid = pid;
            this.pno = pno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes orderType first as an int, then the strings in field order; the Parcel
         * constructor reads them in this same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderType);
            dest.writeString(this.useCarId);
            dest.writeString(this.useCarNo);
            dest.writeString(this.pid);
            dest.writeString(this.pno);
        }

        /**
         * Starts with readInt to match the int written first; reading a string there would
         * misalign every later field.
         */
        protected UseCarListBean(Parcel in) {
            this.orderType = in.readInt();
            this.useCarId = in.readString();
            this.useCarNo = in.readString();
            this.pid = in.readString();
            this.pno = in.readString();
        }

        /**
         * The outer class uses this to rebuild each use-car entry.
         */
        public static final Creator<UseCarListBean> CREATOR = new Creator<UseCarListBean>() {
            @Override
            public UseCarListBean createFromParcel(Parcel source) {
                return new UseCarListBean(source);
            }

            @Override
            public UseCarListBean[] newArray(int size) {
                return new UseCarListBean[size];
            }
        };
    }
}
