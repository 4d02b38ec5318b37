/*
 * Builds and holds the single OkHttpClient and Retrofit used for every API, plus a static header
 * map stamped onto each outgoing request. createApi refills missing headers from SPUtils and app
 * info, sets a new request_id, shows a toast when offline, builds Retrofit on first use and
 * returns the interface implementation. The interceptor reads the map when each request is sent,
 * so a value changed through addHeader applies to later requests, even from Api objects created
 * earlier.
 */
package com.ralmelin.goodsowner.https.htttpUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxService {

    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_VERSION = "version";
    public static final String HEADER_BUSINESS = "app_business";
    public static final String HEADER_DEVICE_TYPE = "device_type";
    public static final String HEADER_REQUEST = "request_id";
    public static final String HEADER_USER_MOBILE = "user_mobile";
    public static final String HEADER_USER_ID = "user_id";

    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    /**
     * 10 * 1000 = 10000 ms, used only as the connect timeout; read and write timeouts keep
     * OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    //缓存文件地址
    private static final String cachedirectory = "/data/data/com.ralmelin.goodsowner/caches";
    //缓存文件大小
    private static final long cacheSize = 1024 * 1024 * 20;

    /**
     * Static header store shared by all requests; its token key is the same one
     * GsonResponseBodyConverter blanks.
     */
    private static HashMap<String, String> headers = new HashMap<>();

    private static ConnectivityManager mConnectivityManager;
    private static NetworkInfo mNetworkInfo;

    public static void addHeader(String key, String value) {
        headers.put(key, value);
    }

    static {
        // The header interceptor comes before the logging one, so the logged request already
        // carries the headers, and HttpLogger drops the token line. The cache holds 1024 * 1024 *
        // 20 = 20,971,520 bytes.
        okHttpClient = new OkHttpClient.Builder()
                //设置Time out 时长
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                //设置请求拦截，对请求的请求头等封装
                .addInterceptor(getAddHeaderInterceptor())
                //设置日志打印拦截器
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                //设置缓存路径
                .cache(new Cache(new File(cachedirectory), cacheSize))
                .build();
    }

    /**
     * Only absent or empty entries are refilled, so a value set through addHeader is kept, while a
     * blanked token is read again from SPUtils.
     */
    private static void checkHeader() {
        if (TextUtils.isEmpty(getHeader(HEADER_USER_ID)))
            addHeader(HEADER_USER_ID, (String) SPUtils.get(BaseApplication.getInstance(), "user_id", ""));
        if (TextUtils.isEmpty(getHeader(HEADER_USER_MOBILE)))
            addHeader(HEADER_USER_MOBILE, (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", ""));
        if (TextUtils.isEmpty(getHeader(HEADER_DEVICE_TYPE)))
            addHeader(HEADER_DEVICE_TYPE, "Android");
        if (TextUtils.isEmpty(getHeader(HEADER_TOKEN)))
            addHeader(HEADER_TOKEN, (String) SPUtils.get(BaseApplication.getInstance(), "token", ""));
        if (TextUtils.isEmpty(getHeader(HEADER_BUSINESS)))
            addHeader(HEADER_BUSINESS, "2");
        if(TextUtils.isEmpty(getHeader(HEADER_VERSION)))
            addHeader(HEADER_VERSION, CommonUtils.getVersionName(BaseApplication.getInstance()));
    }

    public static <T> T createApi(Class<T> clazz) {
        checkHeader();
        // The toast only warns; the Api object is still created and the request still goes out.
        if (!isNetworkConnected(BaseApplication.getInstance())) {
            ToastUtil.showShortCenter(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_unvaliable));
        }
        // Because the map is shared, every request carries whichever request_id the latest
        // createApi call set, not one per request.
        addHeader(HEADER_REQUEST, CommonUtils.getMyUUID());

        // Until the first createApi or initRetrofit call, getRetrofit returns null.
        if (retrofit == null) {
            initRetrofit();
        }

        return retrofit.create(clazz);
    }

    /**
     * Returns false for a null context or when no active network is reported; otherwise it returns
     * NetworkInfo.isAvailable. The ConnectivityManager is fetched once and reused.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            mNetworkInfo = null;

            if (mConnectivityManager == null) {
                mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isAvailable();
                    }
                }
            } else {
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    private static Interceptor getAddHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // Each entry is added as it stands, so an empty stored value such as a blank token
                // is still sent as an empty header.
                if (null != headers) {
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        builder.addHeader(e.getKey(), e.getValue());
                    }
                }

                return chain.proceed(builder.build());
            }
        };
    }

    public static String getHeader(String key) {
        return headers.get(key);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Uses the project's GsonConverterFactory, so responses pass through
     * GsonResponseBodyConverter's code handling; calling this again replaces the Retrofit
     * instance.
     */
    public static void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
