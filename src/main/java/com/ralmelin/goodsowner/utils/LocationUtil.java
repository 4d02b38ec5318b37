package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德持续定位（单例）
 * <p>
 * One AMapLocationClient for the whole app, started with the first getInstance and locating every
 * 5 s with the address filled in. Each successful fix (error code 0) is kept as the current
 * location and passed to every registered listener on the thread AMap reports on.
 */
public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * 定位间隔，毫秒
     */
    private static final long INTERVAL = 5000;

    private static LocationUtil instance;

    private AMapLocationClient client;
    private AMapLocation location;
    private final List<LocationChangedListener> listeners = new ArrayList<>();

    private LocationUtil(Context context) {
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(INTERVAL);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    dispatch(aMapLocation);
                }
            });
            client.startLocation();
        } catch (Exception e) {
            // Without a client getLocation stays null and no listener is called.
            Log.e(TAG, "location client could not start", e);
            client = null;
        }
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 当前位置：最近一次成功的定位，还没有时取高德缓存的上次位置；都没有时为 null
     */
    public AMapLocation getLocation() {
        if (location == null && client != null) {
            AMapLocation last = client.getLastKnownLocation();
            if (last != null && last.getErrorCode() == 0) {
                location = last;
            }
        }
        return location;
    }

    /**
     * 注册位置变化监听；同一个监听只注册一次
     */
    public void setOnLocationChangedListener(LocationChangedListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除位置变化监听
     */
    public void removeLocationListener(LocationChangedListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void dispatch(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() != 0) {
            Log.w(TAG, "location failed, error code " + aMapLocation.getErrorCode());
            return;
        }
        location = aMapLocation;
        List<LocationChangedListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        // A listener may remove itself while being called.
        for (LocationChangedListener listener : copy) {
            listener.onLocationChanged(aMapLocation);
        }
    }

    /**
     * 位置变化回调
     */
    public interface LocationChangedListener {
        void onLocationChanged(AMapLocation location);
    }
}
