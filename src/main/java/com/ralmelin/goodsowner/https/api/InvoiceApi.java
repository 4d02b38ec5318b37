/*
 * Declares the Retrofit endpoints behind invoicing. They read and add a user's invoice
 * qualification, find goods and orders that can be invoiced, and submit an invoice application.
 * They also pay from the account balance and page through invoice history. Paged lists come back
 * as a BaseResult wrapping ResposeResult, with their filters sent in request-body parameter
 * objects. Calls that only report success or failure use a raw BaseResult.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.HistoryItemEntity;
import com.ralmelin.goodsowner.entity.InvoiceEntity;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.entity.OpenInvoiceEntity;
import com.ralmelin.goodsowner.entity.OrderInvoiceEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.HistoryItemParams;
import com.ralmelin.goodsowner.https.model.request.InvoiceHistoryParams;
import com.ralmelin.goodsowner.https.model.request.OpenInvoiceParams;
import com.ralmelin.goodsowner.https.model.request.OrderListParams;
import com.ralmelin.goodsowner.https.model.response.InvoiceResult;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceApi {
    @POST("/member-service/member/restful/getInvoiceQualificationByUserId")
    Observable<BaseResult<InvoiceQualifyEntity>> getInvoiceQualification(@Query("userId") String userId);

    /**
     * Posts to the bare restful path with no further segment, sending the OpenInvoiceEntity as the
     * body and reading the reply as InvoiceResult.
     */
    @POST("/member-service/member/restful")
    Observable<BaseResult<InvoiceResult>> submitInvoiceApplication(@Body OpenInvoiceEntity entity);

    @POST("/member-service/member/restful/insertInvoiceQualification")
    Observable<BaseResult> addInvoiceQualification(@Body InvoiceQualifyEntity entity);

    @POST("/member-service/member/restful/getInvoiceHistoryOrder")
    Observable<BaseResult<ResposeResult<HistoryItemEntity>>> getInvoiceHistoryOrders(@Body HistoryItemParams params);

    @POST("/member-service/member/restful/deleteInvoice")
    Observable<BaseResult> deleteInvoice(@Query("id") String id);

    /**
     * Deletes the invoice qualification with this id. It posts to the same path as deleteInvoice.
     */
    @POST("/member-service/member/restful/deleteInvoice")
    Observable<BaseResult> deleteInvoiceQualify(@Query("id") String id);

    /**
     * getInvoiceHistoryOrders pages HistoryItemEntity rows, while this call pages
     * InvoiceHistoryEntity rows, the same type getInvoiceById returns for a single invoice.
     */
    @POST("/member-service/member/restful/appgetInvoiceHistory")
    Observable<BaseResult<ResposeResult<InvoiceHistoryEntity>>> getInvoiceHistory(@Body InvoiceHistoryParams params);

    @POST("/member-service/goodsResourceInfo/selectGoodsInfoAndUseCarByUserId")
    Observable<BaseResult<InvoiceEntity>> getInvoiceableGoodsInfo(@Body OpenInvoiceParams params);

    /**
     * Goes to the trade service, not the member service, and takes the same OrderListParams body
     * as OrderApi.listOrders.
     */
    @POST("/trade-service/tradeOrder/selectOrderByResourceIdStatusInvoice")
    Observable<BaseResult<List<OrderInvoiceEntity>>> listInvoiceOrders(@Body OrderListParams params);

    /**
     * The password goes in the form body and the other three values in the URL query string.
     * payAmount is converted with Double.toString, so 12.5 is sent as 12.5 but 10000000.0 is sent
     * as 1.0E7.
     */
    @FormUrlEncoded
    @POST("/member-service/member/restful/balancePay")
    Observable<BaseResult> payByBalance(@Query("tradeNo") String tradeNo,
                                         @Query("payAmount") double payAmount,
                                         @Field("passWord") String password,
                                         @Query("userId") String userId);

    /**
     * The Java parameter is named id, but it is sent under the query key invoiceId.
     */
    @POST("/member-service/member/restful/getInvoiceById")
    Observable<BaseResult<InvoiceHistoryEntity>> getInvoiceById(@Query("invoiceId") String id);
}
