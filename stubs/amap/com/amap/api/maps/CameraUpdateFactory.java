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

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom, 0, null, null, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, 1, null, null, 0);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, -1, null, null, 0);
    }

    /**
     * Moves the centre, keeping the zoom.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(null, 0, latLng, null, 0);
    }

    /**
     * Centres on the bounds at the largest zoom that shows them, with padding pixels to spare.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, 0, null, bounds, padding);
    }
}
