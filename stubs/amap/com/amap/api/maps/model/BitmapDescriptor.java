/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps.model;

/**
 * A marker or line picture. The stand-in draws nothing, so it keeps nothing of the picture.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
