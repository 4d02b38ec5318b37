/*
 * Application entry point. It loads AppConfig, sets up networking headers and the push and share
 * SDKs, then installs the crash handler. It keeps the current user's info in memory on a static
 * instance.
 */
package com.ralmelin.goodsowner.base;

import android.app.Application;
import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CrashHandler;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private UserInfo userInfo;

    public static BaseApplication getInstance(){
        if (instance == null){
            // Before onCreate stores the real instance, this builds a separate object with new.
            instance = new BaseApplication();
        }
        return instance;
    }

    private void initSdks(){
        RxService.initRetrofit();
        // The headers are added after Retrofit is set up, and the version header carries the app's
        // version name.
        RxService.addHeader("device_type", "Android");
        RxService.addHeader("version", CommonUtils.getVersionName(BaseApplication.this));
        //极光推送：初始化
        JPushInterface.init(this);
        //极光分享微信初始化
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this );
        // JShare is initialized twice: first plainly, then again with the WeChat platform
        // configuration.
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        JShareInterface.init(this, platformConfig);
    }

    public void setUserInfo(UserInfo userInfo) {
        // Held only in memory: null until set, and lost when the process restarts.
        this.userInfo = userInfo;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance returns this object from here on.
        instance = this;
        //载入配置参数
        AppConfig.loadConfig(this);
        initSdks();
        CrashHandler crashHandler = CrashHandler.getInstance(this);
        crashHandler.init();

    }
}
