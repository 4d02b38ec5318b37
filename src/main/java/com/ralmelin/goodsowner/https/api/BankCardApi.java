/*
 * Declares the Retrofit endpoints for a member's bank cards: checking card details, adding a card,
 * deleting one by id and listing a user's cards, each a POST that returns an Observable of
 * BaseResult.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.BankInfoParams;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BankCardApi {
    /**
     * Takes BankInfoParams, while addBankCard takes a BankCardEntity.
     */
    @POST("/member-service/member/restful/checkBankCard")
    Observable<BaseResult> checkBankCard(@Body BankInfoParams bankInfo);

    @POST("/member-service/member/restful/insertBankCard")
    Observable<BaseResult> addBankCard(@Body BankCardEntity bankCardEntity);

    @POST("/member-service/member/restful/deleteFlagBankCard")
    Observable<BaseResult> deleteBankCard(@Query("id") String id);

    @POST("/member-service/member/restful/getBankCardList")
    Observable<BaseResult<List<BankCardEntity>>> listBankCards(@Query("userId") String userId);
}
