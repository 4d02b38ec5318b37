/*
 * Declares banner-list and upload-policy calls. getOssPolicy's reply is read straight into
 * ImageResult with no BaseResult wrapper.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.ImageEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.response.ImageResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImageApi {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root.
     */
    @POST("base-service/base/restful/banner/exclude/listBanner")
    Observable<BaseResult<List<ImageEntity>>> listBanners(@Query("type") int type);

    @POST("base-service/base/restful/oss/tst/exclude/getPolicy")
    Observable<ImageResult> getOssPolicy(@Query("p") String p);
}
