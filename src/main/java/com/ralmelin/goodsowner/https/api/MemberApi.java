/*
 * Declares the Retrofit endpoints for the goods owner's account: the app-upgrade check, personal
 * and enterprise verification, changes to mobile, name and avatar, and feedback.
 * RxService.createApi builds the implementation, so each call passes through its header and
 * logging interceptors and the project's GsonConverterFactory. Every method returns an Observable
 * of BaseResult that sends nothing until it is subscribed. @Body arguments are serialized to JSON,
 * while @Query arguments go in the URL even though every request is a POST.
 */
package com.ralmelin.goodsowner.https.api;

import com.ralmelin.goodsowner.entity.UpdateEntity;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.model.request.UpdateParams;
import com.ralmelin.goodsowner.https.model.request.VerifyBankParams;
import com.ralmelin.goodsowner.https.model.request.VerifyCompanyParms;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberApi {

    //检测更新
    @POST("/base-service/base/restful/AppUpgrade/exclude/lastVersion")
    Observable<BaseResult<UpdateEntity>> checkAppUpgrade(@Body UpdateParams params);

    // 认证个人信息认证

    @POST("/member-service/member/restful/goods/exclude/personalInformationVerification")
    Observable<BaseResult> verifyPersonalInformation(@Body VerifyBankParams memberAuthParams);

    // 认证公司信息认证

    @POST("/member-service/member/restful/goods/exclude/enterpriseInformationVerification")
    Observable<BaseResult> verifyEnterpriseInformation(@Body VerifyCompanyParms params);

    // 修改手机号

    @POST("/member-service/member/restful/goods/exclude/updateMobile")
    Observable<BaseResult> updateMobile(@Query("mobile") String memberId, @Query("newMobile") String newmobile);

    // 修改名字
    @POST("/member-service/member/restful/goods/updateUserName")
    Observable<BaseResult> updateUserName(@Query("userId")String userId, @Query("userName")String userName);

    // 货主改头像

    @POST("/member-service/member/restful/goods/updateHeadPortrait")
    Observable<BaseResult> updateHeadPortrait(@Query("userId") String userId, @Query("userHeadPortrait") String userHeadPortrait);

    //用户反馈
    @POST("/member-service/memberFeedbackController/checkFeedback")
    Observable<BaseResult> checkFeedback();

    /**
     * Both the feedback text and the image value are sent as URL query parameters, not in a body.
     */
    @POST("/member-service/memberFeedbackController/addFeedback")
    Observable<BaseResult> addFeedback(@Query("feedbackText") String feedbackText, @Query("feedbackImg") String feedbackImg);

}
