package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.response.MessageCount;
import com.ralmelin.goodsowner.https.model.response.MessageEntity;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {
    @POST("/base-service/base/rpc/sysMessage/sysMessageUnReadCount")
    a.a.l<BaseResult<MessageCount>> getUnreadMessageCount(@Query("userId") String userId);

    /**
     * Addresses messages by user and type. markMessageRead below addresses a single message by
     * messageId.
     */
    @POST("/base-service/base/rpc/sysMessage/allstatusByType")
    a.a.l<BaseResult> updateMessageStatusByType(@Query("userId") String userId,
                                                             @Query("type") String type);

    /**
     * pageNum is a primitive int, so it is always sent. The result is one page wrapped in
     * ResposeResult.
     */
    @POST("/base-service/base/rpc/sysMessage/listSysMessage")
    a.a.l<BaseResult<ResposeResult<MessageEntity>>> listMessages(@Query("userId") String userId,
                                                                       @Query("messageType") String messageType,
                                                                       @Query("pageNum") int pageNum);

    @POST("/base-service/base/rpc/sysMessage/readSysMessage")
    a.a.l<BaseResult> markMessageRead(@Query("messageId") String id);
}
