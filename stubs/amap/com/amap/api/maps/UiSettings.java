/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps;

/**
 * Which controls and gestures the map offers; the stand-in keeps the settings only.
 */
public class UiSettings {

    private boolean rotateGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
