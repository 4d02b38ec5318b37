package com.ralmelin.goodsowner.https.model.response;

/**
 * 登录返回实体类
 *
 * All values are Strings and are compared as text, e.g. passwordStatus "1" means a trade
 * password is set.
 */
public class LoginEntity {
    private String authenticationStatus;//认证状态 "0"-"6"
    private String authenticationType;//"1" 个人 "2" 企业
    private String passwordStatus;
    private String token;
    private String userId;

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
