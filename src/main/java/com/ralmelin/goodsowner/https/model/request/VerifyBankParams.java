/*
 * Groups a mobile number, an ID card number and a bank card number as Strings fixed by the
 * constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

public class VerifyBankParams {
    private String mobile;
    private String idCard;
    private String bankCardNo;

    public VerifyBankParams(String mobile, String idCard, String bankCardNo) {
        this.mobile = mobile;
        this.idCard = idCard;
        this.bankCardNo = bankCardNo;
    }
}
