/*
 * Declares the Retrofit endpoints for signing in and managing the user account. Users can log in
 * by mobile and device IMEI, with or without an SMS code, or with the transaction password. Other
 * calls read the profile and verification state and submit or check the exemption letter. The two
 * IMEI logins read the reply as LoginEntity, and getUserInfo reads it as UserInfo. Every call is a
 * POST under the member service's goods path.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.response.DisclaimerResult;
import com.ralmelin.goodsowner.https.model.response.LoginEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @POST("/member-service/member/restful/goods/userInfo")
    Observable<BaseResult<UserInfo>> getUserInfo(@Query("mobile") String mobile);

    @POST("/member-service/member/restful/goods/exclude/loginApp")
    Observable<BaseResult<LoginEntity>> loginByApp(@Query("mobile") String mobile,
                                                    @Query("imei") String imei);

    @POST("/member-service/member/restful/goods/exclude/userLoginApp")
    Observable<BaseResult<LoginEntity>> loginByCode(@Query("mobile") String mobile,
                                                     @Query("imei") String imei,
                                                     @Query("code") String code);

    @POST("/member-service/member/restful/goods/exclude/isAuthentication")
    Observable<BaseResult<String>> checkAuthentication(@Query("mobile") String mobile);

    @POST("/member-service/member/restful/goods/exclude/exemptionLetter")
    Observable<BaseResult> submitExemptionLetter(@Query("mobile") String mobile,
                                        @Query("exemptionLetter") String letter);

    @POST("/member-service/member/restful/goods/exclude/exemptionLetterVerification")
    Observable<BaseResult<String>> checkExemptionLetter(@Query("mobile") String mobile);

    /**
     * Form-encoded: the password goes in the request body and the mobile in the URL query string,
     * the same split as AuthApi.setTransactionPassword.
     */
    @FormUrlEncoded
    @POST("/member-service/member/restful/goods/exclude/transactionPasswordLogin")
    Observable<BaseResult> loginByTransactionPassword(@Query("mobile") String mobile,
                                             @Field("transactionPassword") String password);

    /**
     * Unlike the other calls here, the mobile goes under the query key userMobile, and userType is
     * passed as a String.
     */
    @POST("/member-service/member/restful/goods/exclude/getExemptionLetterStatus")
    Observable<BaseResult<DisclaimerResult>> getExemptionLetterStatus(@Query("userMobile") String mobile,
                                                             @Query("userType") String userType);

    /**
     * createTime is sent as the decimal text of the long.
     */
    @POST("/member-service/member/restful/goods/pcUserInfo")
    Observable<BaseResult> getPcUserInfo(@Query("uuid") String uuid,
                                @Query("createTime") long createTime);
}
