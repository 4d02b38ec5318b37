package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressApi {
    @POST("/member-service/memberGoodsAddress/addMemberGoodsAddress")
    a.a.l<BaseResult> addAddress(@Body AddressEntity entity);

    @POST("/member-service/memberGoodsAddress/selectAllMemberGoodsAddress")
    a.a.l<BaseResult<List<AddressEntity>>> listAddresses(@Query("type") String type);

    @POST("/member-service/memberGoodsAddress/updateMemberGoodsAddressById")
    a.a.l<BaseResult> updateAddress(@Body AddressEntity entity);

    @POST("/member-service/memberGoodsAddress/deleteMemberGoodsAddressById")
    a.a.l<BaseResult> deleteAddress(@Query("id") String id);

    @POST("/member-service/memberGoodsAddress/selectDefaultGoodsAddress")
    a.a.l<BaseResult<AddressEntity>> getDefaultAddress(@Query("type") String type);

    /**
     * Uses the same endpoint and query as getDefaultAddress, so both return the same result for
     * the same type.
     */
    @POST("/member-service/memberGoodsAddress/selectDefaultGoodsAddress")
    a.a.l<BaseResult<AddressEntity>> getDefaultAddressOfType(@Query("type") String type);
}
