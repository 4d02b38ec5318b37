/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.poisearch.PlaceData;

import java.util.List;

/**
 * Locates the device. The stand-in's device stands still at one place of its place list: the one
 * the system property {@value #PLACE_PROPERTY} names (a place, district or city name, or an
 * administrative code, e.g. -Damap.location=天河城 or -Damap.location=440300), by default the
 * first place, 天安门 in 北京市. After start, the first fix comes at once and then one every
 * interval, all on the main thread.
 */
public class AMapLocationClient {

    public static final String PLACE_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    /**
     * The last fix delivered, or null before the first.
     */
    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            lastKnownLocation = new AMapLocation(devicePlace());
            if (listener != null) {
                listener.onLocationChanged(lastKnownLocation);
            }
            // as with AMap, fixes come at most once a second
            handler.postDelayed(this, Math.max(1000, option.getInterval()));
        }
    };

    static PlaceData.Place devicePlace() {
        String named = System.getProperty(PLACE_PROPERTY, "");
        List<PlaceData.Place> found = named.isEmpty() ? PlaceData.all() : PlaceData.search(named, "");
        return found.isEmpty() ? PlaceData.all().get(0) : found.get(0);
    }
}
