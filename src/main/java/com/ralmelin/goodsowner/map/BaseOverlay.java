/*
 * Base for route overlays on an AMap. It records each marker and polyline added through addMarker
 * and addPolyline, so clear can take them all off the map. Subclasses must assign aMap before
 * adding anything. createRouteOptions gives polyline options with an arrow texture loaded from
 * assets, and the visible flag is stored for subclasses to use when they build their markers.
 */
package com.ralmelin.goodsowner.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ralmelin.goodsowner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览路线的基类。
 */
public class BaseOverlay {
    /**
     * Not set by the constructor; subclasses must assign it, since addMarker and addPolyline call
     * it directly.
     */
    protected AMap aMap;
    private Context context;
    /**
     * Only markers that AMap actually returned are added here, so clear never calls remove on
     * null.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected Marker startMarker;
    protected Marker endMarker;
    private Bitmap greenArrowBitmap;
    private Bitmap grayArrowBitmap;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    /**
     * Starts as true; setVisible2 updates it and subclasses read it when they build new markers.
     */
    protected boolean visible = true;
    private Bitmap trafficBitmap;

    /**
     * 构造函数。
     *
     * @param context
     *            上下文。
     */
    public BaseOverlay(Context context){
        this.context = context;
    }

    /**
     * 变量释放。
     */
    private void recycleBitmaps() {
        // Each bitmap that is present is recycled and set to null, so calling this a second time
        // does nothing.
        if (greenArrowBitmap != null) {
            greenArrowBitmap.recycle();
            greenArrowBitmap = null;
        }
        if (grayArrowBitmap != null) {
            grayArrowBitmap.recycle();
            grayArrowBitmap = null;
        }
        if (startBitmap != null) {
            startBitmap.recycle();
            startBitmap = null;
        }

        if (endBitmap != null) {
            endBitmap.recycle();
            endBitmap = null;
        }
        if(trafficBitmap != null){
        	trafficBitmap.recycle();
        	trafficBitmap = null;
        }

    }

    

    /**
     * 创建一个带箭头纹理的路线样式。
     */
    public static PolylineOptions createRouteOptions(boolean isGreen){
        // Only the texture is set; the caller adds width, color and points.
        BitmapDescriptor textureGreen = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
        BitmapDescriptor textureGray = BitmapDescriptorFactory.fromAsset("icon_road_gray_arrow.png");
        PolylineOptions options = new PolylineOptions();
        if(isGreen){
            options.setCustomTexture(textureGreen);
        }else{
            options.setCustomTexture(textureGray);
        }
        return options;
    }

    /**
     * 把标记添加到地图上。
     */
    protected void addMarker(MarkerOptions options) {
        // A null options object is ignored, so nothing is added to the map or to the list.
        if (options == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if(marker != null){
            markers.add(marker);
        }
    }

    /**
     * 添加线段
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        // A null result from the map is not stored, which keeps clear from failing on it.
        Polyline singlePolyline = aMap.addPolyline(options);
        if(singlePolyline != null){
            polylines.add(singlePolyline);
        }
    }
    
    /**
     * 设置路线的可见性。
     *
     * @param visible
     *            为true则路线可见，false则路线不可见。默认为true.
     */
    public void setVisible2(boolean visible) {
        try {
            this.visible = visible;
            // Only markers are updated; polylines keep their visibility. The flag is stored first,
            // so it still changes even if a marker throws. Such an error is printed and ends the
            // loop, leaving the later markers unchanged.
            if (markers!= null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 去掉该线路上的起点图标、终点图标以及路线。
     */
    public void clear() {
        // The start and end markers are not in the markers list, so they are removed on their own.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }

        for(Marker marker : markers){
            marker.remove();
        }

        for(Polyline line : polylines){
            line.remove();
        }

        // The lists are emptied after removal, so a second clear removes nothing twice and the
        // next drawing starts from empty lists.
        markers.clear();
        polylines.clear();

        recycleBitmaps();
    }

    /**
     * 获取路线颜色
     * @return int
     */
    protected int getRouteColor() {
        // Read from resources on every call; subclasses use it for both the route and the options
        // color.
        return context.getResources().getColor(R.color.blue);
    }
}
