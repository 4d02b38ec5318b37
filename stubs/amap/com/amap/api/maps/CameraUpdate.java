/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A camera move, made by {@link CameraUpdateFactory}. The stand-in keeps no zoom, so a move only
 * sets the centre, when it names one.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, LatLngBounds bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    /**
     * The camera after this move.
     */
    CameraPosition apply(CameraPosition current) {
        LatLng newTarget = current.target;
        if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        } else if (target != null) {
            newTarget = target;
        }
        return new CameraPosition(newTarget);
    }
}
