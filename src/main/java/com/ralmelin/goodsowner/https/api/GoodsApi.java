/*
 * Declares the Retrofit endpoints for publishing a goods order. They cover reading the account
 * balance, creating a publish order, paying for it by id and fetching it back by id. Two more read
 * dictionary items by type and the company rate for a user. Each call is a POST returning an
 * Observable of BaseResult.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.entity.RateEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsApi {
    @POST("/member-service/member/restful/goods/getBalance")
    Observable<BaseResult<Double>> getBalance();

    @POST("/member-service/goodsResourceInfo/addGoodsResourceInfo")
    Observable<BaseResult<PublishOrderEntity>> addPublishOrder(@Body PublishOrderEntity entity);


    @POST("/base-service/base/restful/company/listDictionaryDataByCode")
    Observable<BaseResult<List<GoodsInfoEntity>>> listDictionaryData(@Query("type") String type);

    /**
     * Both values go in the query string, with payModel sent as the decimal text of the int; the
     * reply carries no typed payload.
     */
    @POST("/member-service/goodsResourceInfo/payGoodsResourceInfo")
    Observable<BaseResult> payPublishOrder(@Query("id") String id, @Query("payModel") int payModel);

    /**
     * Same path and result type as OrderApi.getPublishOrderById.
     */
    @POST("/member-service/goodsResourceInfo/exclude/selectResourceInfoById")
    Observable<BaseResult<PublishOrderEntity>> getPublishOrderById(@Query("id") String id);

    @POST("/member-service/member/restful/goods/getCompanyByUserId")
    Observable<BaseResult<RateEntity>> getCompanyByUserId(@Query("userId") String userId);
}
