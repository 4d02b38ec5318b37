/*
 * Fills the fields of one OrderCarryCashAdapter row holder from the row's inflated view, and
 * clears them again on unbind. None of these row views gets a listener here, because the adapter
 * attaches click handling itself each time it binds a row.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderCarryCashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCarryCashAdapter.ViewHolder target;

  public OrderCarryCashAdapter$ViewHolder_ViewBinding(OrderCarryCashAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout change surfaces when the holder is built.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDot = Utils.findRequiredViewAsType(source, R.id.tv_money_dot, "field 'tvMoneyDot'", TextView.class);
    target.layoutLookDetail = Utils.findRequiredViewAsType(source, R.id.layout_look_detail, "field 'layoutLookDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCarryCashAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tvCarNo = null;
    target.tvMoney = null;
    target.tvMoneyDot = null;
    target.layoutLookDetail = null;
  }
}
