/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A line on the map, made by AMap.addPolyline from a copy of its options.
 */
public class Polyline {

    private final Collection<Polyline> owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /**
     * @param owner not part of the AMap API: the map's lines, which remove() leaves
     */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        owner.remove(this);
    }
}
