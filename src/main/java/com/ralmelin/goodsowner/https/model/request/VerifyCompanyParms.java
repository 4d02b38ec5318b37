/*
 * Groups a mobile number, an opening bank account and an enterprise credit code as Strings set
 * once by the constructor and never changed.
 */
package com.ralmelin.goodsowner.https.model.request;

public class VerifyCompanyParms {
    private String mobile;
    private String openingBankAccount;
    private String enterpriseCreditCode;

    public VerifyCompanyParms(String mobile, String openingBankAccount, String enterpriseCreditCode) {
        this.mobile = mobile;
        this.openingBankAccount = openingBankAccount;
        this.enterpriseCreditCode = enterpriseCreditCode;
    }
}
