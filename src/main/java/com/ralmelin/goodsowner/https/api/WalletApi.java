/*
 * Declares the Retrofit endpoints for the goods owner's wallet: the bill list and bill detail,
 * withdrawal requests, the order-withdraw list and its details, recharge, the balance lookup, and
 * the trips behind a trade number. Paths are split between trade-service and member-service and
 * are resolved against the base URL set in RxService.initRetrofit. Bills come paged inside
 * ResposeResult, while the two tradeNo detail lookups return a plain List.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.entity.OrderCarryEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.BillListParams;
import com.ralmelin.goodsowner.https.model.request.CarryCashParams;
import com.ralmelin.goodsowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.goodsowner.https.model.request.OrderCarryParams;
import com.ralmelin.goodsowner.https.model.request.RechargeCompanyParams;
import com.ralmelin.goodsowner.https.model.response.OrderCarryItem;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.https.model.response.UseCarItem;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletApi {
    //货主查询账单
    @POST("/trade-service/businessDealDetail/selectDetailByVehicleAndTradeType")
    Observable<BaseResult<ResposeResult<BillEntity>>> listBills(@Body BillListParams params);

    //货主根据账单号查询
    @POST("/trade-service/businessDealDetail/selectTradeDetailByTradeNo")
    Observable<BaseResult<BillEntity>> getBillByTradeNo(@Query("tradeNo") String tradeNo);

    //货主提现申请
    @POST("/member-service/member/restful/insertWithdraw")
    Observable<BaseResult<String>> insertWithdraw(@Body CarryCashParams cashParams);

    /**
     * Unlike insertWithdraw, this reply is a raw BaseResult, so its data is not mapped to a type.
     */
    @POST("/member-service/member/restful/orderInsertWithdraw")
    Observable<BaseResult> insertOrderWithdraw(@Body OrderCarryCashParams cashParams);

    //资金池
    @POST("/trade-service/tradeUseCar/getOrderWithDrawList")
    Observable<BaseResult<OrderCarryEntity>> getOrderWithdrawList(@Body OrderCarryParams cashParams);

    /**
     * Recharge also answers with a String in data; RxHelper.handleResult rejects the reply when
     * that data is null.
     */
    @POST("/member-service/member/restful/Recharge")
    Observable<BaseResult<String>> recharge(@Body RechargeCompanyParams params);

    //查询用户余额
    @POST("/member-service/member/restful/getUserBalance")
    Observable<BaseResult<Double>> getUserBalance(@Query("userId") String userId, @Query("userType") String userType);

    @POST("/member-service/member/restful/getOrderWithdrawByTradeNo")
    Observable<BaseResult<List<OrderCarryItem>>> getOrderWithdrawByTradeNo(@Query("tradeNo") String tradeNo);

    //资金详情
    @POST("/member-service/member/restful/containUseCar")
    Observable<BaseResult<List<UseCarItem>>> getContainUseCarByTradeNo(@Query("tradeNo") String tradeNo);

}
