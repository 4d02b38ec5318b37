/*
 * Draws one driving route from a DrivePath on an AMap. drawRoute builds textured polyline options,
 * then walks the path's steps. It puts a marker at each step's first point and appends every point
 * of each step to one shared polyline, then adds that polyline to the map. clear removes what the
 * base class tracks and also the waypoint markers.
 */
package com.ralmelin.goodsowner.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层类。
 */
public class DriveRouteOverlay extends BaseOverlay {
    private DrivePath drivePath;
    private PolylineOptions routeOptions;
    private boolean greenArrows;

    private List<Marker> waypointMarkers = new ArrayList<Marker>();
    /**
     * Width passed to the polyline options; if it is set to 0, drawRoute stops before drawing.
     */
    private float routeWidth = 64f;

    /**
     * 通过此构造函数创建驾车路线图层。
     *
     * @param context
     *            当前activity.
     * @param amap
     *            地图对象。
     * @param drivePath
     *            驾车路线规划方案。
     * @param greenArrows
     *            路线样式
     */
    public DriveRouteOverlay(Context context, AMap amap, DrivePath drivePath, boolean greenArrows) {
        super(context);
        this.aMap = amap;
        this.drivePath = drivePath;
        this.greenArrows = greenArrows;
    }

    private void addStepMarker(DriveStep driveStep, LatLng position) {
        // The title shows the step's action and road on two lines, the snippet holds the
        // instruction, and the marker is centred on the point and follows the current visibility
        // flag.
        addMarker(new MarkerOptions()
                .position(position)
                .title("方向:" + driveStep.getAction()
                        + "\n道路:" + driveStep.getRoad())
                .snippet(driveStep.getInstruction())
                .visible(visible)
	            .anchor(0.5f, 0.5f));
    }

    private void initRouteOptions() {
        // New options are made on each call, so points from an earlier drawRoute are not carried
        // over.
        routeOptions = createRouteOptions(greenArrows);
        routeOptions.width(getRouteWidth()).color(getRouteColor());
    }

    private void addRouteOverlay() {
        addPolyline(routeOptions.color(getRouteColor()));
    }

    /**
     * 获取路线宽度。
     *
     * @return float 路线宽度。
     */

    public float getRouteWidth() {
        return routeWidth;
    }

    /**
     * 转换坐标点。
     *
     * @param point
     *            LatLonPoint
     * @return LatLng
     */
    public LatLng toLatLng(LatLonPoint point) {
        // Copies latitude and longitude one to one; a null point throws.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void drawRoute() {
        // Runs before the null checks, so the options are reset even when nothing gets drawn.
        initRouteOptions();
        try{
            if(aMap == null){
                return;
            }
            // If the width is zero or there is no path, the method returns with no markers or line
            // added.
            if (routeWidth == 0 || drivePath == null) {
                 return;
            }
            List<DriveStep> drivePaths = drivePath.getSteps();
            for (DriveStep step : drivePaths) {
                List<LatLonPoint> pointList = step.getPolyline();
                // A step with an empty point list makes get(0) throw. The catch below then stops
                // the whole drawing, so the route line is never added.
                addStepMarker(step, toLatLng(pointList.get(0)));
                // The points of all steps are joined in step order into one continuous line.
                for (LatLonPoint point : pointList) {
                    routeOptions.add(toLatLng(point));
                }
            }
            // This overlay draws no start or end markers of its own, so any left over are removed
            // and set to null.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            // Adds the single polyline that covers the whole path.
            addRouteOverlay();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 去掉路线上的线段和标记。
     */
    @Override
    public void clear() {
        try {
            super.clear();
            // Runs after the base clear; any Throwable from either part is printed rather than
            // passed to the caller.
            if (waypointMarkers != null && waypointMarkers.size() > 0) {
                for (int i = 0; i < waypointMarkers.size(); i++) {
                    waypointMarkers.get(i).remove();
                }
                waypointMarkers.clear();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
