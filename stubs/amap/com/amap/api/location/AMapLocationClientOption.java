/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.location;

/**
 * How a {@link AMapLocationClient} locates.
 */
public class AMapLocationClientOption {

    private long interval = 2000;

    /**
     * @param interval milliseconds between fixes
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * The stand-in's fixes always carry their address.
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
