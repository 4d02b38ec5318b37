/*
 * Fills the bound view fields of a TrackActivity from a layout and empties them again. The
 * constructor looks up each id in source and casts the view; ButterKnife's findRequiredViewAsType
 * fails if a view is missing or has another type. unbind nulls the same ten fields.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.yinglan.scrolllayout.ScrollLayout;

public class TrackActivity_ViewBinding implements Unbinder {
    private TrackActivity target;

    /**
     * Each description string names the field in the error raised when its id is missing from
     * source.
     */
    public TrackActivity_ViewBinding(TrackActivity target, View source) {
        this.target = target;
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.transportStatus = Utils.findRequiredViewAsType(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
        target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycle'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollLayout.class);
        target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    }

    @Override
    public void unbind() {
        TrackActivity target = this.target;
        // target is set to null before the fields are cleared, so any later unbind call fails this
        // check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBack = null;
        target.titleContext = null;
        target.mapView = null;
        target.transportStatus = null;
        target.carPlateNo = null;
        target.orderNo = null;
        target.servicePhone = null;
        target.recycle = null;
        target.scrollview = null;
        target.myRelayout = null;
    }
}
