/*
 * Connects the view fields of one UseCarAdapter.MyViewHolder to the views of an inflated list
 * item, and later clears them. The constructor looks up twelve ids in the source view and casts
 * each one to its field's type. unbind drops the holder reference first and then nulls every
 * field, so a second unbind call fails instead of repeating the work.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UseCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UseCarAdapter.MyViewHolder target;

  public UseCarAdapter$MyViewHolder_ViewBinding(UseCarAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name goes into the error raised when the id is
    // missing or the view has another type.
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.layoutUseCar = Utils.findRequiredViewAsType(source, R.id.layout_use_car, "field 'layoutUseCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UseCarAdapter.MyViewHolder target = this.target;
    // The holder is copied to a local first, so this.target can be cleared before the fields below
    // are nulled through the copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNo = null;
    target.tvUnit = null;
    target.tvStatus = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvMoney = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvTime = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.layoutUseCar = null;
  }
}
