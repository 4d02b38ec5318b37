package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.amap.api.maps.MapView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Assigns each bound view field of LookTrackActivity from the inflated layout, and clears all of
 * them again on unbind.
 */
public class LookTrackActivity_ViewBinding implements Unbinder {
  private LookTrackActivity target;

  public LookTrackActivity_ViewBinding(LookTrackActivity target, View source) {
    this.target = target;

    target.titleBack = b_2.a(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = b_2.a(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.mapView = b_2.a(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.textFoot = b_2.a(source, R.id.text_foot, "field 'textFoot'", TextView.class);
    target.transportStatus = b_2.a(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
    target.carPlateNo = b_2.a(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    target.tradeNo = b_2.a(source, R.id.trade_no, "field 'tradeNo'", TextView.class);
    target.orderNo = b_2.a(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.servicePhone = b_2.a(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.recyclerView = b_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myRelayout = b_2.a(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    target.scrollView = b_2.a(source, R.id.scrollView, "field 'scrollView'", ScrollLayout.class);
  }

  @Override
  public void unbind() {
    LookTrackActivity target = this.target;
    // Calling unbind a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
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
