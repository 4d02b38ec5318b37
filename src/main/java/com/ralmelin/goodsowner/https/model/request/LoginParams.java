/*
 * Holds login input as three public string fields, namely user type, mobile and imei, all set
 * through the constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 登录的请求实体类
 *
 */

public class LoginParams {

    /**
     * userType : 1
     * mobile :
     */

    public String userType;
    public String mobile;
    public String imei;

    public LoginParams(String userType, String mobile, String imei) {
        this.userType = userType;
        this.mobile = mobile;
        this.imei = imei;
    }
}
