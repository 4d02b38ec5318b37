/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link MapView}. It keeps its markers and camera and draws nothing; a
 * marker's info window, built by the adapter, is the one view it shows (in the MapView's top
 * left corner). Camera moves take effect at once; the camera listener hears each move and, once
 * the moves of one main-loop turn are done, that the camera has settled. The stand-in map takes
 * no touches, so it never reports a marker click.
 */
public class AMap {

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.908722, 116.397499));
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private boolean cameraSettlePending;
    private int nextMarkerId = 1;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void removeMarker(Marker marker) {
            markers.remove(marker);
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (infoWindowAdapter == null || !markers.contains(marker)) {
                return;
            }
            View view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
            hideInfoWindow();
            if (view != null) {
                mapView.showInfoWindowView(view);
                infoWindowMarker = marker;
                infoWindowView = view;
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + nextMarkerId++, options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /**
     * Every marker on the map: the stand-in has no screen, so all of them count as on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (onCameraChangeListener == null) {
            return;
        }
        onCameraChangeListener.onCameraChange(cameraPosition);
        if (!cameraSettlePending) {
            cameraSettlePending = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cameraSettlePending = false;
                    if (onCameraChangeListener != null) {
                        onCameraChangeListener.onCameraChangeFinish(cameraPosition);
                    }
                }
            });
        }
    }

    /**
     * Moves the camera; the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    private void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.hideInfoWindowView(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
    }
}
