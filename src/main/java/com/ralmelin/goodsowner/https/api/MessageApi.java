/*
 * Declares the Retrofit endpoints for system messages: the unread count, a paged list filtered by
 * message type, marking one message read, and updating the status of all messages of a type. All
 * four are POSTs under the base service's rpc path, with every argument in the query string.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.response.MessageCount;
import com.ralmelin.goodsowner.https.model.response.MessageEntity;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {
    @POST("/base-service/base/rpc/sysMessage/sysMessageUnReadCount")
    Observable<BaseResult<MessageCount>> getUnreadMessageCount(@Query("userId") String userId);

    @POST("/base-service/base/rpc/sysMessage/allstatusByType")
    Observable<BaseResult> updateMessageStatusByType(@Query("userId") String userId,
                                                             @Query("type") String type);

    /**
     * pageNum is sent as the decimal text of the int, and the page comes back inside a
     * ResposeResult of MessageEntity.
     */
    @POST("/base-service/base/rpc/sysMessage/listSysMessage")
    Observable<BaseResult<ResposeResult<MessageEntity>>> listMessages(@Query("userId") String userId,
                                                                       @Query("messageType") String messageType,
                                                                       @Query("pageNum") int pageNum);

    @POST("/base-service/base/rpc/sysMessage/readSysMessage")
    Observable<BaseResult> markMessageRead(@Query("messageId") String id);
}
