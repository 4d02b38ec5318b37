package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.entity.CarInfoEntity;
import com.ralmelin.goodsowner.entity.CarPointEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleApi {
    @POST("/member-service/goodsVehicle/selectGoodsVehicle")
    a.a.l<BaseResult<List<CarEntity>>> listVehicles();

    @POST("/member-service/goodsVehicle/addGoodsVehicle")
    a.a.l<BaseResult> addVehicle(@Query("vehicleNo") String vehicleNo);

    @POST("/member-service/goodsVehicle/deleteGoodsVehicle")
    a.a.l<BaseResult> deleteVehicles(@Query("ids") String ids);

    @FormUrlEncoded
    @POST("/member-service/goodsVehicle/dispatch")
    a.a.l<BaseResult> dispatchVehicles(@Query("goodsResourceInfoId") String goodsResourceInfoId,
                                                 @Field("vehicleIdList") ArrayList<String> vehicleIdList);

    @POST("/base-service/base/restful/vt/exclude/listNearPoint")
    a.a.l<BaseResult<List<CarPointEntity>>> listNearbyPoints(@Query("lat") double lat,
                                                               @Query("lng") double lng);

    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleById")
    a.a.l<BaseResult<CarInfoEntity>> getVehicleById(@Query("id") String id);
}
