/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps.model;

/**
 * A marker on the map, made by AMap.addMarker from a copy of its options.
 */
public class Marker {

    /**
     * Not part of the AMap API: the map that keeps the marker.
     */
    public interface Host {

        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final String id;
    private final Host host;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible;
    private boolean infoWindowEnable = true;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.host = host;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
    }

    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
    }

    public void setZIndex(float zIndex) {
    }

    /**
     * @param rotateAngle degrees
     */
    public void setRotateAngle(float rotateAngle) {
    }

    /**
     * Shows the marker's info window, built by the map's info window adapter, if it has one and
     * the marker allows it.
     */
    public void showInfoWindow() {
        if (infoWindowEnable && visible) {
            host.showInfoWindow(this);
        }
    }

    public void remove() {
        host.removeMarker(this);
    }
}
