/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Like zoomIn and zoomOut, moves nothing: the stand-in keeps no zoom.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, null);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null);
    }

    /**
     * Moves the centre.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    /**
     * Centres on the bounds.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, bounds);
    }
}
