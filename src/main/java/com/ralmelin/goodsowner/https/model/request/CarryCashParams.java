package com.ralmelin.goodsowner.https.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 提现请求实体类
 *
 */

@Getter
@Setter
public class CarryCashParams {


    /**
     * bankCardNo : 37635637673小
     * bankCardReservedPhone :
     * bankName : 225646346fds
     * serviceCharge : 0.01
     * tradeNo : 线减43656365457657
     * userId : 改能怎么是86这样水t6t
     * userMobile : 1531
     * userType : 1
     * withdrawAmount : 0.01
     * withdrawName : 您222222222的
     */

    private String bankCardNo;
    private String bankCardReservedPhone;
    private String bankName;
    /**
     * Lombok generates a getter and setter for every field here; both amounts are doubles, so 0.01
     * is held as the nearest binary fraction.
     */
    private double serviceCharge;
    private String tradeNo;
    private String userId;
    private String userMobile;
    private String userType;
    private double withdrawAmount;
    private String withdrawName;


}
