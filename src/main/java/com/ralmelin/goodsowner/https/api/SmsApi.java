/*
 * Declares the SMS verification calls: sending a code to a mobile, checking a mobile and code
 * pair, and verifying a new mobile number, each with its arguments in the query string.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmsApi {
    @POST("/member-service/member/restful/exclude/send")
    Observable<BaseResult> sendSmsCode(@Query("mobile") String mobile);

    @POST("/member-service/member/restful/exclude/checkSms")
    Observable<BaseResult<String>> checkSmsCode(@Query("mobile") String mobile,
                                                     @Query("code") String code);

    @POST("/member-service/member/restful/goods/exclude/verificationMobile")
    Observable<BaseResult> verifyNewMobile(@Query("newMobile") String newMobile);
}
