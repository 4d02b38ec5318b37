/*
 * Declares the Retrofit endpoints for verifying a goods owner as a person or an enterprise. It
 * reads the verification status, submits person or enterprise details, and checks whether an ID
 * card number is already registered. It also looks up stored person and enterprise records and
 * sets the transaction password. Company listing goes to the base service and the rest to the
 * member service. Each call is a POST returning an Observable of BaseResult, and the raw
 * BaseResult ones give callers no typed payload.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.CompanyEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.https.model.response.VerifyPersonInfoResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {
    @POST("/member-service/member/restful/goods/getStatus")
    Observable<BaseResult<Integer>> getAuthStatus();

    @POST("/member-service/member/restful/goods/enterpriseCertification")
    Observable<BaseResult> certifyEnterprise(@Body CompanyAttentionParams params);

    @POST("/member-service/member/restful/goods/personAuthenticaiton")
    Observable<BaseResult> certifyPerson(@Body PersonAttentionParams params);

    /**
     * Retrofit leaves a null idCard out of the query string instead of sending the text null.
     */
    @POST("/member-service/member/restful/goods/idCardExists")
    Observable<BaseResult> checkIdCardExists(@Query("idCard") String idCard);

    /**
     * The mobile goes in the URL query string and the password in the form body.
     */
    @FormUrlEncoded
    @POST("/member-service/member/restful/goods/exclude/insertTransactionPassword")
    Observable<BaseResult> setTransactionPassword(@Query("mobile") String mobile,
                                                   @Field("transactionPassword") String password);

    @POST("/base-service/base/restful/company/listAllCompany")
    Observable<BaseResult<List<CompanyEntity>>> listCompanies();

    @POST("/member-service/member/restful/goods/getPersonInformation")
    Observable<BaseResult<VerifyPersonInfoResult>> getPersonInfo(@Query("userId") String userId);

    /**
     * Looking up by name returns a raw BaseResult, while the two lookups below read the reply as
     * CompanyInfoResult.
     */
    @POST("/member-service/member/restful/goods/getEnterpriseByEnterpriseName")
    Observable<BaseResult> getEnterpriseByName(@Query("enterpriseName") String name);

    @POST("/member-service/member/restful/goods/getEnterpriseInformationByUserId")
    Observable<BaseResult<CompanyInfoResult>> getEnterpriseInfoByUserId(@Query("userId") String userId);

    /**
     * Keyed by the enterprise record's own id, whereas getEnterpriseInfoByUserId is keyed by the
     * owning user's id.
     */
    @POST("/member-service/member/restful/goods/getEnterpriseInformationById")
    Observable<BaseResult<CompanyInfoResult>> getEnterpriseInfoById(@Query("id") String id);
}
