/*
 * Groups user identity, user type and amount values as Strings, all fixed by the constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

public class RechargeCompanyParams {
    /**
     * No constructor or setter assigns companyId, so it stays null on every instance.
     */
    private String companyId;
    private String userId;
    private String userMobile;
    private String userType;
    private String amount;

    public RechargeCompanyParams(String userId, String userMobile, String userType, String amount) {
        this.userId = userId;
        this.userMobile = userMobile;
        this.userType = userType;
        this.amount = amount;
    }
}
