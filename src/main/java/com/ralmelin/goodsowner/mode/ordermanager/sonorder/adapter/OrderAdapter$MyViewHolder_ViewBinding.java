/*
 * Attaches and detaches the views of one order-list row holder. The constructor finds each of the
 * eleven child views inside the inflated row and stores it in the matching holder field, and
 * unbind later clears them all. OrderAdapter.MyViewHolder starts the constructor through
 * ButterKnife.bind, so the holder's fields are filled before any bind code reads them.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private OrderAdapter.MyViewHolder target;

  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the row layout or the view has another
    // type, binding fails with an exception that quotes the field description string.
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.loadAmount = Utils.findRequiredViewAsType(source, R.id.load_amount, "field 'loadAmount'", TextView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.unloadAmount = Utils.findRequiredViewAsType(source, R.id.unload_amount, "field 'unloadAmount'", TextView.class);
    target.ivUnload = Utils.findRequiredViewAsType(source, R.id.iv_unload, "field 'ivUnload'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.tvTimeNote = Utils.findRequiredViewAsType(source, R.id.tv_time_note, "field 'tvTimeNote'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.carNo = null;
    target.orderStatus = null;
    target.loadAmount = null;
    target.ivLoad = null;
    target.unloadAmount = null;
    target.ivUnload = null;
    target.ivFinish = null;
    target.totalMoney = null;
    target.tvTimeNote = null;
    target.tvTime = null;
    target.orderLayout = null;
  }
}
