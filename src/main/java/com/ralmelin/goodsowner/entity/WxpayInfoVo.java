/*
 * A plain holder of six payment strings with getters only, so its values arrive by deserializing
 * the server reply; each getter hands back its field exactly as stored, with no checks or
 * conversion.
 */
package com.ralmelin.goodsowner.entity;

/**
 * WeChat Pay parameters returned by payByWechat, copied into the SDK's PayReq.
 */
public class WxpayInfoVo {
    private String noncestr;
    private String packagevalue;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
