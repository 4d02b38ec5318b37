/*
 * Declares the Retrofit endpoints for a goods owner's vehicles. They list vehicles, add one by
 * plate number, delete several, and dispatch vehicles to a publish order. They also find nearby
 * tracked points and read one vehicle's details.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.entity.CarInfoEntity;
import com.ralmelin.goodsowner.entity.CarPointEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleApi {
    @POST("/member-service/goodsVehicle/selectGoodsVehicle")
    Observable<BaseResult<List<CarEntity>>> listVehicles();

    @POST("/member-service/goodsVehicle/addGoodsVehicle")
    Observable<BaseResult> addVehicle(@Query("vehicleNo") String vehicleNo);

    /**
     * All ids travel in this single query value, so several ids must already be joined into one
     * string.
     */
    @POST("/member-service/goodsVehicle/deleteGoodsVehicle")
    Observable<BaseResult> deleteVehicles(@Query("ids") String ids);

    /**
     * Retrofit sends each list element as its own repeated form field, so a and b give
     * vehicleIdList=a&vehicleIdList=b.
     */
    @FormUrlEncoded
    @POST("/member-service/goodsVehicle/dispatch")
    Observable<BaseResult> dispatchVehicles(@Query("goodsResourceInfoId") String goodsResourceInfoId,
                                                 @Field("vehicleIdList") ArrayList<String> vehicleIdList);

    @POST("/base-service/base/restful/vt/exclude/listNearPoint")
    Observable<BaseResult<List<CarPointEntity>>> listNearbyPoints(@Query("lat") double lat,
                                                               @Query("lng") double lng);

    @POST("/member-service/memberCarVehicle/selectMemberCarVehicleById")
    Observable<BaseResult<CarInfoEntity>> getVehicleById(@Query("id") String id);
}
