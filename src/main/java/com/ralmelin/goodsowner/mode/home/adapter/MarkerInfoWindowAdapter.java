/*
 * Draws a custom map info window whose only content is the marker's snippet, shown as an address.
 * When the map asks for a window, the snippet is copied into a field and then written into a
 * single view that is inflated once and reused for every marker.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmelin.goodsowner.R;

/**
 * 自定义的InfoWindow,不用默认的
 */
public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context   context;
    /**
     * Inflated on first use and shared by all markers; each call overwrites its address text.
     */
    View              infoView = null;
    private boolean   compact;
    private String    address;

    public MarkerInfoWindowAdapter(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    /**
     * Reads the address field, so loadSnippet must run first or the previous marker's text stays
     * in the view.
     */
    private View buildView() {
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.item_infowindow, null);
        }
        TextView addressTextView = (TextView) infoView.findViewById(R.id.location_address);
        addressTextView.setText(address);
        return infoView;
    }

    private void loadSnippet(Marker marker) {
        address = marker.getSnippet();
    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returning null here leaves getInfoWindow's full custom view in charge.
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        // 如果要对整体infownidow做定制就返回view
        // 只是对内容做定制返回null，app就会用默认的框框
        loadSnippet(arg0);
        return buildView();
    }

}
