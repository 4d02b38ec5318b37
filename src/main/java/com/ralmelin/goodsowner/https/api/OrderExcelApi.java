/*
 * Requests an order spreadsheet export for the filters in FileOrderParams, and the reply payload
 * is a String.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.FileOrderParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderExcelApi {
    @POST("/trade-service/excel/orderUserDownload")
    Observable<BaseResult<String>> downloadOrderExcel(@Body FileOrderParams entity);
}
