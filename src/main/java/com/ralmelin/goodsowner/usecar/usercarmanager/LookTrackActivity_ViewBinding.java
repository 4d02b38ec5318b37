/*
 * Connects the twelve view fields of LookTrackActivity to views in the inflated layout and later
 * clears them. The constructor looks up each field's view by id in source and assigns it. unbind
 * drops the activity reference and sets the same fields to null, and it may run only once.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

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

public class LookTrackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null marks bindings that are already cleared.
   */
  private LookTrackActivity target;

  public LookTrackActivity_ViewBinding(LookTrackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in that error message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.textFoot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'textFoot'", TextView.class);
    target.transportStatus = Utils.findRequiredViewAsType(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
    target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    target.tradeNo = Utils.findRequiredViewAsType(source, R.id.trade_no, "field 'tradeNo'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollLayout.class);
  }

  @Override
  public void unbind() {
    LookTrackActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.mapView = null;
    target.textFoot = null;
    target.transportStatus = null;
    target.carPlateNo = null;
    target.tradeNo = null;
    target.orderNo = null;
    target.servicePhone = null;
    target.recyclerView = null;
    target.myRelayout = null;
    target.scrollView = null;
  }
}
