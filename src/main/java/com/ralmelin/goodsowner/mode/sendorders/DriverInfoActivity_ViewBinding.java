/*
 * Looks up the 23 views that DriverInfoActivity uses in the given layout root and assigns each one
 * to the matching activity field. Unlike the delete-car binding, it sets no click listeners, since
 * the activity attaches its own in initTitle and initListeners after binding. unbind nulls the
 * same 23 fields, and a second call throws.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DriverInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DriverInfoActivity target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the requested
   * class, so a layout change shows up here when the activity starts rather than later as a null
   * field.
   */
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.headNote = Utils.findRequiredViewAsType(source, R.id.head_note, "field 'headNote'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    target.orderNumberNote = Utils.findRequiredViewAsType(source, R.id.order_number_note, "field 'orderNumberNote'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyNote2 = Utils.findRequiredViewAsType(source, R.id.money_note2, "field 'moneyNote2'", TextView.class);
    target.goodsInfoNote = Utils.findRequiredViewAsType(source, R.id.goods_info_note, "field 'goodsInfoNote'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    // permitInfo is bound and cleared here, although showCarInfo writes to transportNo and time
    // instead.
    target.permitInfo = Utils.findRequiredViewAsType(source, R.id.permit_info, "field 'permitInfo'", TextView.class);
    target.transportBill = Utils.findRequiredViewAsType(source, R.id.transport_bill, "field 'transportBill'", TextView.class);
    target.transportNo = Utils.findRequiredViewAsType(source, R.id.transport_no, "field 'transportNo'", TextView.class);
    target.timeNote = Utils.findRequiredViewAsType(source, R.id.time_note, "field 'timeNote'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // btNext is typed as Button, because initListeners attaches the dispatch click handler to this
    // field.
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    // layoutRoadNo is a ConstraintLayout; showCarInfo hides it when the vehicle has no permit
    // number.
    target.layoutRoadNo = Utils.findRequiredViewAsType(source, R.id.layout_road_no, "field 'layoutRoadNo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DriverInfoActivity target = this.target;
    // Reading and clearing target before touching the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so a DriverInfoActivity that is still referenced does
    // not keep its whole layout in memory.
    target.titleBack = null;
    target.titleContext = null;
    target.headNote = null;
    target.layoutHead = null;
    target.iv = null;
    target.carNo = null;
    target.carType = null;
    target.iv2 = null;
    target.carInfo = null;
    target.orderNumberNote = null;
    target.orderNumber = null;
    target.moneyNote = null;
    target.money = null;
    target.moneyNote2 = null;
    target.goodsInfoNote = null;
    target.goodsInfo = null;
    target.permitInfo = null;
    target.transportBill = null;
    target.transportNo = null;
    target.timeNote = null;
    target.time = null;
    target.btNext = null;
    target.layoutRoadNo = null;
  }
}
