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
 * A camera move, made by {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;
    /**
     * Size of the world in pixels at zoom 0.
     */
    private static final double WORLD_PIXELS = 256;

    private final Float zoom;
    private final float zoomBy;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(Float zoom, float zoomBy, LatLng target, LatLngBounds bounds, int padding) {
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this move, for a map of the given size in pixels (0 when not laid out).
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom;
        if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            newZoom = zoomToFit(bounds, width, height, padding);
        } else {
            if (target != null) {
                newTarget = target;
            }
            if (zoom != null) {
                newZoom = zoom;
            }
            newZoom += zoomBy;
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    /**
     * The largest zoom (Web Mercator) at which the bounds fit inside the map less the padding; a
     * map not yet laid out counts as 1000 pixels square.
     */
    private static float zoomToFit(LatLngBounds bounds, int width, int height, int padding) {
        double w = Math.max(1, (width > 0 ? width : 1000) - 2 * padding);
        double h = Math.max(1, (height > 0 ? height : 1000) - 2 * padding);
        double lngShare = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double latShare = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngShare > 0 ? log2(w / WORLD_PIXELS / lngShare) : MAX_ZOOM;
        double zoomY = latShare > 0 ? log2(h / WORLD_PIXELS / latShare) : MAX_ZOOM;
        return (float) Math.min(zoomX, zoomY);
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
