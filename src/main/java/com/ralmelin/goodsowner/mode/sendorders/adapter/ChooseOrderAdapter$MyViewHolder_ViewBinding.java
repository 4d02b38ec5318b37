/*
 * Fills the twelve view fields of a ChooseOrderAdapter row holder from its row view, and later
 * clears them. The constructor looks up each id in source with Utils.findRequiredViewAsType and
 * stores the result on the holder. The lookup throws an IllegalStateException naming the field if
 * the id is missing or the view has another class. The target reference is the only state: the
 * constructor sets it and the first unbind nulls it, so unbind works once per instance.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ChooseOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ChooseOrderAdapter.MyViewHolder target;

  public ChooseOrderAdapter$MyViewHolder_ViewBinding(ChooseOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", LinearLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.startPlaceNote = Utils.findRequiredViewAsType(source, R.id.start_place_note, "field 'startPlaceNote'", TextView.class);
    target.tvLoadaddress = Utils.findRequiredViewAsType(source, R.id.tv_loadaddress, "field 'tvLoadaddress'", TextView.class);
    target.endPlaceNote = Utils.findRequiredViewAsType(source, R.id.end_place_note, "field 'endPlaceNote'", TextView.class);
    target.tvUnloadaddress = Utils.findRequiredViewAsType(source, R.id.tv_unloadaddress, "field 'tvUnloadaddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseOrderAdapter.MyViewHolder target = this.target;
    // Copying to a local and nulling the field before clearing means a second call finds null and
    // throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.rl1 = null;
    target.tvGoods = null;
    target.carPlateNo = null;
    target.goodsLayout = null;
    target.tvMoney = null;
    target.startPlaceNote = null;
    target.tvLoadaddress = null;
    target.endPlaceNote = null;
    target.tvUnloadaddress = null;
    target.tvTime = null;
    target.orderLayout = null;
  }
}
