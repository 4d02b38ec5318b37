package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.FileOrderParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderExcelApi {
    /**
     * The response is parsed as a BaseResult wrapper, so the payload is a String, not raw file
     * bytes.
     */
    @POST("/trade-service/excel/orderUserDownload")
    a.a.l<BaseResult<String>> downloadOrderExcel(@Body FileOrderParams entity);
}
