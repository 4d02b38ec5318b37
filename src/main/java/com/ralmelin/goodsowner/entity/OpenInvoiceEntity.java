/*
 * Holds the data for opening an invoice: company and taxpayer details, a consignee, an address
 * given as province, city, area and street id–name pairs, a qualification id, and an invoice type
 * kept as a String. It also holds two lists of nested records. ListDtosBean carries a goods
 * resource id, a goods resource number and an order-ids string, and ListDtosBean2 carries a car id
 * and a car number. Each nested class writes its strings to a Parcel and reads them back in the
 * same order through its CREATOR. The outer object is built with the no-argument constructor and
 * filled through setters, and it keeps its lists by reference.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenInvoiceEntity implements Parcelable {

    private String address;
    private String areaId;
    private String areaName;
    private String cityId;
    private String cityName;
    private String companyName;
    private String consigneeMobile;
    private String consigneeName;
    private String invoiceQualificationId;
    /**
     * invoiceType is a String here, unlike the int invoiceType in InvoiceHistoryEntity.
     */
    private String invoiceType;
    /**
     * Stays null until setListDtos is called; the getter then returns that same list object.
     */
    private List<ListDtosBean> listDtos;
    private String provinceId;
    private String provinceName;
    private String streetId;
    private String streetName;
    private String taxpayerIdentificationCode;
    /**
     * Stays null until setUseCarList is called, and is held by reference like listDtos.
     */
    private List<ListDtosBean2> useCarList;
    private String userId;
    private String userMobile;

    /**
     * Leaves every field null, both lists included, so callers that read getListDtos or
     * getUseCarList before setting them get null.
     */
    public OpenInvoiceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Pairs a car id with a car number as a Parcelable. Its parcel form is useCarId followed by
     * useCarNo.
     */
    public static class ListDtosBean2 implements Parcelable{

        private String useCarId;
        private String useCarNo;

        /**
         * Reads useCarId and then useCarNo, the same order writeToParcel below writes them.
         */
        protected ListDtosBean2(Parcel in) {
            useCarId = in.readString();
            useCarNo = in.readString();
        }

        /**
         * Public static CREATOR that Android uses to rebuild ListDtosBean2 items, for example when
         * a typed list of them is unparcelled.
         */
        public static final Creator<ListDtosBean2> CREATOR = new Creator<ListDtosBean2>() {
            @Override
            public ListDtosBean2 createFromParcel(Parcel in) {
                return new ListDtosBean2(in);
            }

            @Override
            public ListDtosBean2[] newArray(int size) {
                return new ListDtosBean2[size];
            }
        };

        public String getUseCarId() {
            return useCarId;
        }

        public String getUseCarNo() {
            return useCarNo;
        }

        public void setUseCarId(String useCarId) {
            this.useCarId = useCarId;
        }

        public void setUseCarNo(String useCarNo) {
            this.useCarNo = useCarNo;
        }

        /**
         * This and the protected Parcel constructor are the only constructors, so a ListDtosBean2
         * cannot be built without values.
         */
        public ListDtosBean2(String useCarId, String useCarNo) {
            this.useCarId = useCarId;
            this.useCarNo = useCarNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two strings in the order the protected constructor reads them; flags is
         * ignored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(useCarId);
            dest.writeString(useCarNo);
        }
    }

    /**
     * One goods resource entry for listDtos, parcelled as three strings in declaration order.
     */
    public static class ListDtosBean implements Parcelable {

        private String goodsResourceId;
        private String goodsResourceNo;
        /**
         * Holds the order ids as a single String; nothing in this class splits or joins it.
         */
        private String orderIds;

        /**
         * Leaves all three strings null, for filling through the setters.
         */
        public ListDtosBean() {
        }

        /**
         * Reads goodsResourceId, goodsResourceNo and orderIds in that order, matching
         * writeToParcel below.
         */
        protected ListDtosBean(Parcel in) {
            goodsResourceId = in.readString();
            goodsResourceNo = in.readString();
            orderIds = in.readString();
        }

        /**
         * Sets all three fields at once; the values are stored as given, null included.
         */
        public ListDtosBean(String goodsResourceId, String goodsResourceNo, String orderIds) {
            this.goodsResourceId = goodsResourceId;
            this.goodsResourceNo = goodsResourceNo;
            this.orderIds = orderIds;
        }

        /**
         * Public static CREATOR used by Android to rebuild ListDtosBean entries from a parcel
         * through the protected constructor.
         */
        public static final Creator<ListDtosBean> CREATOR = new Creator<ListDtosBean>() {
            @Override
            public ListDtosBean createFromParcel(Parcel in) {
                return new ListDtosBean(in);
            }

            @Override
            public ListDtosBean[] newArray(int size) {
                return new ListDtosBean[size];
            }
        };

        public String getGoodsResourceId() {
            return goodsResourceId;
        }

        public void setGoodsResourceId(String goodsResourceId) {
            this.goodsResourceId = goodsResourceId;
        }

        public String getGoodsResourceNo() {
            return goodsResourceNo;
        }

        public void setGoodsResourceNo(String goodsResourceNo) {
            this.goodsResourceNo = goodsResourceNo;
        }

        public String getOrderIds() {
            return orderIds;
        }

        public void setOrderIds(String orderIds) {
            this.orderIds = orderIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in the order the protected constructor reads them; flags is
         * ignored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsResourceId);
            dest.writeString(goodsResourceNo);
            dest.writeString(orderIds);
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getInvoiceQualificationId() {
        return invoiceQualificationId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from it changes
     * this entity.
     */
    public List<ListDtosBean> getListDtos() {
        return listDtos;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
    }

    /**
     * Returns the stored car list itself, so changes made through it show up in this entity.
     */
    public List<ListDtosBean2> getUseCarList() {
        return useCarList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setInvoiceQualificationId(String invoiceQualificationId) {
        this.invoiceQualificationId = invoiceQualificationId;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits the caller makes to that
     * list are visible here.
     */
    public void setListDtos(List<ListDtosBean> listDtos) {
        this.listDtos = listDtos;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTaxpayerIdentificationCode(String taxpayerIdentificationCode) {
        this.taxpayerIdentificationCode = taxpayerIdentificationCode;
    }

    /**
     * Stores the caller's list reference as is, so null clears the field and later edits to the
     * list show through.
     */
    public void setUseCarList(List<ListDtosBean2> useCarList) {
        this.useCarList = useCarList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
