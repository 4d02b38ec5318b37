/*
 * Decides where the app goes at launch and tries to log the user back in before showing the home
 * screen. onCreate sends a first launch to WelcomeActivity; on later launches it shows the splash
 * layout and calls autoLogin. autoLogin calls login when a phone number is stored, which sends it
 * with a device id to loginByApp. A "0000" result writes the session into RxService headers and
 * SPUtils, then opens HomeActivity. Every other outcome goes through clearLoginAndGoHome, which
 * also opens HomeActivity. The login subscription is kept in disposable so onDestroy can cancel
 * it.
 */
package com.ralmelin.goodsowner.mode.flash;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.LoginEntity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.SPUtils;

public class FlashActivity extends AppCompatActivity {

    /**
     * Set only by login; stays null when no request was made, which is why onDestroy checks it
     * before disposing.
     */
    private Disposable disposable;

    private void login(final String phone){
        //设备ID
        String device_id = (String)SPUtils.get(this,"phone_imei","");
        // The device id is cached under "phone_imei", so PhoneUtil is asked only when nothing is
        // stored yet and later launches send the same value.
        if(TextUtils.isEmpty(device_id)){
            device_id = PhoneUtil.getIMEI(this);
            SPUtils.put(this,"phone_imei",device_id);
        }
        // Both consumers end by finishing this activity, so the splash screen closes however the
        // request ends.
        disposable = RxService.createApi(UserApi.class).loginByApp(phone,device_id).compose(RxHelper.handleResult2()).subscribe(
                new Consumer<BaseResult<LoginEntity>>() {
                    @Override
                    public void accept(BaseResult<LoginEntity> result) {
                        // Only the exact code "0000" counts as success; any other code takes the
                        // same path as a network error.
                        if(result.code.equals("0000")){
                            // These headers go on RxService so that later API calls carry the
                            // session; "app_business" is set to "2" on every successful login.
                            RxService.addHeader("token",result.data.getToken());
                            RxService.addHeader("user_id", result.data.getUserId());
                            RxService.addHeader("app_business", "2");
                            RxService.addHeader("user_mobile",phone);
                            SPUtils.put(FlashActivity.this,"user_id",result.data.getUserId());
                            SPUtils.put(FlashActivity.this,"is_login",true);
                            SPUtils.put(FlashActivity.this,"key_phone",phone);
                            SPUtils.put(FlashActivity.this,"token",result.data.getToken());
                            SPUtils.put(FlashActivity.this,"atteatation_status",result.data.getAuthenticationStatus());
                            // have_pwd is stored as a boolean that is true only when the password
                            // status is exactly "1".
                            SPUtils.put(FlashActivity.this,"have_pwd","1".equals(result.data.getPasswordStatus()));
                            // attestation_type is written only for the types "1" and "2"; any
                            // other type leaves the previously stored value in place.
                            if("1".equals(result.data.getAuthenticationType())){
                                SPUtils.put(FlashActivity.this,"attestation_type","1");
                            }
                            if("2".equals(result.data.getAuthenticationType())){
                                SPUtils.put(FlashActivity.this,"attestation_type","2");
                            }

                            // Registers the user id as the push alias, with 1 as the request
                            // sequence number.
                            JPushInterface.setAlias(FlashActivity.this,1,result.data.getUserId());
                            HomeActivity.start(FlashActivity.this);
                            finish();
                        }else {
                            clearLoginAndGoHome();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        clearLoginAndGoHome();
                    }
                });

    }

    private void autoLogin(){
        // The phone saved by an earlier successful login; it defaults to "", which counts as no
        // saved login.
        String phone = (String) SPUtils.get(this,"key_phone","");
        if(!TextUtils.isEmpty(phone)){
            login(phone);
        }else {
            clearLoginAndGoHome();
        }
    }

    /**
     * Drops the token from the request headers and from storage and marks the user as logged out,
     * but keeps key_phone and user_id. The next launch therefore retries auto-login with the same
     * phone.
     */
    private void clearLoginAndGoHome(){
        RxService.addHeader("token","");
        SPUtils.remove(FlashActivity.this,"token");
        HomeActivity.start(FlashActivity.this);
        SPUtils.put(FlashActivity.this,"is_login",false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is started into a task that already has other activities, it closes
        // at once instead of running the launch flow again.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        // first_login defaults to true, so a fresh install goes to WelcomeActivity. The flag is
        // cleared before leaving, so only the first launch sees the welcome pages.
        if((boolean)SPUtils.get(this,"first_login",true)){
            Intent intent = new Intent();
            intent.setClass(this, WelcomeActivity.class);
            SPUtils.put(this,"first_login",false);
            startActivity(intent);
            finish();
        }else {
            setContentView(R.layout.splash_layout);
            autoLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }
}
