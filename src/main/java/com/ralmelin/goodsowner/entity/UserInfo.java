/*
 * Holds one user's account profile as a mutable bean: status strings, several money balances,
 * identifiers and contact details, each with a getter and setter that store or return the value
 * unchanged. UserApi.getUserInfo declares it as the payload of its BaseResult, so a profile
 * response for a mobile number is read into these fields. No setter checks or normalises its
 * argument, so a getter returns exactly what was last set.
 */
package com.ralmelin.goodsowner.entity;

public class UserInfo {


    private String authenticationStatus;
    private String authenticationType;
    /**
     * The four balances are primitive doubles, so a new instance starts at 0.0 and an unset
     * balance cannot be told apart from a real zero. Binary floating point cannot hold most
     * decimal amounts exactly: 0.1 + 0.2 gives 0.30000000000000004. Sums of these fields may
     * therefore need rounding before they are shown.
     */
    private double balance;
    private double cashCouponBalance;
    private String id;
    private String imei;//手机机器码
    /**
     * Unlike the other statuses, which are Strings, this is a boxed Integer, so it can be null,
     * and unboxing a null value into an int throws NullPointerException.
     */
    private Integer managerStatus;
    private double marginBalance;
    private double orderBalance;
    private String passwordStatus;
    private String qualificationStatus;
    private String userHeadPortrait;
    private String userMobile;
    private String userName;

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public double getBalance() {
        return balance;
    }

    public double getCashCouponBalance() {
        return cashCouponBalance;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public Integer getManagerStatus() {
        return managerStatus;
    }

    public double getMarginBalance() {
        return marginBalance;
    }

    public double getOrderBalance() {
        return orderBalance;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getQualificationStatus() {
        return qualificationStatus;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCashCouponBalance(double cashCouponBalance) {
        this.cashCouponBalance = cashCouponBalance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setManagerStatus(Integer managerStatus) {
        this.managerStatus = managerStatus;
    }

    public void setMarginBalance(double marginBalance) {
        this.marginBalance = marginBalance;
    }

    public void setOrderBalance(double orderBalance) {
        this.orderBalance = orderBalance;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public void setQualificationStatus(String qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
