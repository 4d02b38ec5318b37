/*
 * Declares the two top-up payment calls. Both send a PayParamas body; Alipay's reply payload is a
 * String and WeChat's is a WxpayInfoVo.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.WxpayInfoVo;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.PayParamas;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {
    @POST("/member-service/alipay/recharge")
    Observable<BaseResult<String>> rechargeByAlipay(@Body PayParamas params);

    @POST("/member-service/weChat/paymentAPP")
    Observable<BaseResult<WxpayInfoVo>> payByWechat(@Body PayParamas params);
}
