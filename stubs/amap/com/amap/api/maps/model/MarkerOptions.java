/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps.model;

/**
 * The settings of a marker to add; the map copies them, so one options object may serve many
 * markers.
 */
public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /**
     * Which point of the icon sits on the position, as fractions of its width and height.
     */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }
}
