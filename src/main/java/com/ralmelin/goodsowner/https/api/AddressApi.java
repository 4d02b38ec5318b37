/*
 * Declares the Retrofit endpoints for a member's goods addresses: add, list, update, delete and
 * fetch the default, each a POST returning an RxJava Observable of BaseResult. Add and update send
 * a whole AddressEntity as the body, and the other calls pass one query value.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressApi {
    @POST("/member-service/memberGoodsAddress/addMemberGoodsAddress")
    Observable<BaseResult> addAddress(@Body AddressEntity entity);

    @POST("/member-service/memberGoodsAddress/selectAllMemberGoodsAddress")
    Observable<BaseResult<List<AddressEntity>>> listAddresses(@Query("type") String type);

    @POST("/member-service/memberGoodsAddress/updateMemberGoodsAddressById")
    Observable<BaseResult> updateAddress(@Body AddressEntity entity);

    @POST("/member-service/memberGoodsAddress/deleteMemberGoodsAddressById")
    Observable<BaseResult> deleteAddress(@Query("id") String id);

    @POST("/member-service/memberGoodsAddress/selectDefaultGoodsAddress")
    Observable<BaseResult<AddressEntity>> getDefaultAddress(@Query("type") String type);

    /**
     * Uses the same path, query key and result type as getDefaultAddress, so the two send
     * identical requests.
     */
    @POST("/member-service/memberGoodsAddress/selectDefaultGoodsAddress")
    Observable<BaseResult<AddressEntity>> getDefaultAddressOfType(@Query("type") String type);
}
