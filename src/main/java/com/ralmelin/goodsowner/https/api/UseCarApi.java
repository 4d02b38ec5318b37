/*
 * Declares the Retrofit endpoints for a goods owner's trips and the route and vehicle-evaluation
 * lookups around them: creating, paying, cancelling, appealing, signing for and updating trips,
 * and listing routes and evaluations. Instances come from RxService.createApi. Paged lists arrive
 * as BaseResult wrapping ResposeResult of an entity, and single lookups wrap the entity itself.
 * Methods declared with a raw BaseResult leave the data field untyped, so Gson does not map it to
 * a model class.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.CarEvaluate;
import com.ralmelin.goodsowner.entity.CarGradeEntity;
import com.ralmelin.goodsowner.entity.EvaluateEntity;
import com.ralmelin.goodsowner.entity.EvaluateParams;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.entity.UseCarListParams;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.AppealUseCarParams;
import com.ralmelin.goodsowner.https.model.request.CancelUseCarParams;
import com.ralmelin.goodsowner.https.model.request.RouteListParams;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UseCarApi {
    // 货主确认取消车次
    @POST("/trade-service/tradeUseCar/cancelConfirm")
    Observable<BaseResult> cancelConfirm(@Query("id") String useCarId, @Query("type") int type);

    /**
     * Callers filter the list only through how they fill UseCarListParams.
     */
    @POST("/trade-service/tradeUseCar/GoodsUseCarList")
    Observable<BaseResult<ResposeResult<UseCarEntity>>> listGoodsUseCars(@Body UseCarListParams reqParams);

    @POST("/vehicle-service/insert")
    Observable<BaseResult> insertEvaluation(@Body EvaluateParams evaluate);//评价

    @POST("/trade-service/tradeUseCar/appealUseCar")
    Observable<BaseResult> appealUseCar(@Body AppealUseCarParams useCarParams);//申诉

    @POST("/trade-service/tradeUseCar/cancelUseCar")
    Observable<BaseResult> cancelUseCar(@Body CancelUseCarParams params);//货主取消车次

    @POST("/vehicle-service/car/route/selectRouteListUseCar")
    Observable<BaseResult<ResposeResult<RouteEntity>>> listRoutesUseCar(@Body RouteListParams routeParams);//货主查询零担线路

    /**
     * The new trip comes back as a String in data; under RxHelper.handleResult a null data turns
     * even a 0000 reply into an ApiException.
     */
    @POST("/trade-service/tradeUseCar/addUseCar")
    Observable<BaseResult<String>> addUseCar(@Body UseCarParams carParams);//货主添加车次

    @POST("/trade-service/tradeUseCar/getUseCarById")
    Observable<BaseResult<UseCarEntity>> getUseCarById(@Query("id") String id);//获取车次根据ID

    @POST("/trade-service/tradeUseCar/getUseCarByTradeNo")
    Observable<BaseResult<UseCarEntity>> getUseCarByTradeNo(@Query("tradeNo") String tradeNo, @Query("tradeType") int tradeType);//根据派车单号获取对应的车次

    /**
     * page and pageSize go as query parameters, and the page comes back inside ResposeResult like
     * the other list calls.
     */
    @POST("/vehicle-service/getListByCarNo")
    Observable<BaseResult<ResposeResult<CarEvaluate>>> listCarEvaluates(@Query("carNo") String carNo, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * transactionPassword travels in the form body, which HttpLogger masks before logging.
     */
    @FormUrlEncoded
    @POST("/trade-service/tradeUseCar/goodsPay")
    Observable<BaseResult> goodsPay(@Query("id") String id, @Field("transactionPassword") String transactionPassword);//货主支付

    @POST("/vehicle-service/car/route/selectRouteListUseCarRecommend")
    Observable<BaseResult<ResposeResult<RouteEntity>>> listRecommendedRoutesUseCar(@Body RouteListParams routeParams);//获取零担推荐线路

    /**
     * The remaining valid time arrives as a String in data, not as a number.
     */
    @POST("/trade-service/tradeUseCar/getLostTimeById")
    Observable<BaseResult<String>> getLostTimeById(@Query("id") String id);//确认签收根据剩余有效时间

    @POST("/trade-service/tradeUseCar/signForArrivedOverTime")
    Observable<BaseResult> signForArrivedOverTime(@Query("id") String id, @Query("type") int type);//确认签收

    /**
     * status is sent as a String query value, unlike the int type used by cancelConfirm and
     * signForArrivedOverTime.
     */
    @POST("/trade-service/tradeUseCar/updateUseCar")
    Observable<BaseResult> updateUseCar(@Query("id") String id, @Query("status") String status);//货主修改车次状态


    /**
     * The query key is spelled UseCarId with a capital U and is sent exactly so; changing the
     * annotation value changes the request.
     */
    @POST("/vehicle-service/getEvaluationByUseCarId")
    Observable<BaseResult<EvaluateEntity>> getEvaluationByUseCarId(@Query("UseCarId") String UseCarId);//获取车次的评价详情

    @POST("/vehicle-service/getEvaluationByCarNo")
    Observable<BaseResult<CarGradeEntity>> getEvaluationByCarNo(@Query("carNo") String carNo, @Query("userType") String userType);

    @POST("/vehicle-service/car/route/selectCarRouteById")
    Observable<BaseResult<RouteEntity>> selectCarRouteById(@Query("id") String id);//获取线路详情

}
