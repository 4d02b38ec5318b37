/*
 * Declares the Retrofit endpoints for the order life cycle across the member, trade and base
 * services. They list, stop, recover and cancel publish orders, list and pay trade orders, and
 * confirm receipt. They also fetch order details, trajectories and a vehicle's last position. List
 * calls send a parameter object in the body and get a page wrapped in ResposeResult, while lookups
 * send one query value. Several methods share a path and differ only in name or in the type the
 * reply is read into.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.CarLocationEntity;
import com.ralmelin.goodsowner.entity.OrderDetail;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.entity.TrackEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.CancleOrderParams;
import com.ralmelin.goodsowner.https.model.request.OrderListParams;
import com.ralmelin.goodsowner.https.model.request.PayParams;
import com.ralmelin.goodsowner.https.model.request.PublishOrderListParams;
import com.ralmelin.goodsowner.https.model.request.ReceiveParams;
import com.ralmelin.goodsowner.https.model.request.WaitReceiveParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {
    @POST("/member-service/goodsResourceInfo/cancelGoodsResourceInfo")
    Observable<BaseResult> cancelPublishOrder(@Body CancleOrderParams params);

    @POST("/trade-service/tradeOrder/selectOrderByIdAndStatusAndDateLimit")
    Observable<BaseResult<ResposeResult<OrderEntity>>> listOrders(@Body OrderListParams params);

    @POST("/trade-service/tradeOrder/payTradeOrder")
    Observable<BaseResult> payOrder(@Body PayParams params);

    @POST("/member-service/goodsResourceInfo/selectAllGoodsResourceInfoByUserId")
    Observable<BaseResult<ResposeResult<PublishOrderEntity>>> listPublishOrders(@Body PublishOrderListParams params);

    /**
     * The only call here whose reply payload is read as a String.
     */
    @POST("/trade-service/tradeOrder/confirmTradeOrder")
    Observable<BaseResult<String>> confirmOrder(@Body ReceiveParams params);

    @POST("/trade-service/tradeOrder/selectOrderByGoodsUser")
    Observable<BaseResult<ResposeResult<OrderEntity>>> listWaitReceiveOrders(@Body WaitReceiveParams params);

    @POST("/member-service/goodsResourceInfo/selectGoodsResourceInfoByTradeNo")
    Observable<BaseResult<PublishOrderEntity>> getPublishOrderByTradeNo(@Query("tradeNo") String tradeNo);

    /**
     * The parameter is named carOwner, but it is sent under the query key userType as the decimal
     * text of the int.
     */
    @POST("/trade-service/tradeOrder/getOrderByTradeNo")
    Observable<BaseResult<OrderDetail>> getOrderByTradeNo(@Query("tradeNo") String tradeNo, @Query("userType") int carOwner);

    /**
     * Same path, body type and result type as listOrders, so the two send identical requests.
     */
    @POST("/trade-service/tradeOrder/selectOrderByIdAndStatusAndDateLimit")
    Observable<BaseResult<ResposeResult<OrderEntity>>> listOrdersByStatus(@Body OrderListParams params);

    /**
     * Same path, body type and result type as listPublishOrders.
     */
    @POST("/member-service/goodsResourceInfo/selectAllGoodsResourceInfoByUserId")
    Observable<BaseResult<ResposeResult<PublishOrderEntity>>> listUserPublishOrders(@Body PublishOrderListParams params);

    /**
     * Same path and result type as GoodsApi.getPublishOrderById.
     */
    @POST("/member-service/goodsResourceInfo/exclude/selectResourceInfoById")
    Observable<BaseResult<PublishOrderEntity>> getPublishOrderById(@Query("id") String id);

    @POST("/member-service/goodsResourceInfo/stopGoodsResourceInfo")
    Observable<BaseResult> stopPublishOrder(@Query("id") String id);

    @POST("/member-service/goodsResourceInfo/recoverGoodsResourceInfo")
    Observable<BaseResult> recoverPublishOrder(@Query("id") String id);

    /**
     * The order id goes under the query key orderId to the base service's trajectory path, not to
     * the trade service.
     */
    @POST("/base-service/base/restful/vt/exclude/listTrajectoryPoint")
    Observable<BaseResult<TrackEntity>> getOrderTrajectory(@Query("orderId") String id);

    @POST("/trade-service/tradeOrder/getOrderDetail")
    Observable<BaseResult<OrderEntity>> getOrderDetail(@Query("id") String id);

    @POST("/base-service/base/restful/vt/exclude/getVehicleLastPoint")
    Observable<BaseResult<CarLocationEntity>> getVehicleLastLocation(@Query("vehicleId") String id);

    /**
     * Same path and query as getOrderDetail, but the reply is read as OrderDetail instead of
     * OrderEntity.
     */
    @POST("/trade-service/tradeOrder/getOrderDetail")
    Observable<BaseResult<OrderDetail>> getOrderDetailInfo(@Query("id") String id);
}
