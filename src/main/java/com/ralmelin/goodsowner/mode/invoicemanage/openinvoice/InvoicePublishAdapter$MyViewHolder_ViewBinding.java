/*
 * Finds the ten views of one goods-resource row by id: areas, numbers, goods, time, amount, two
 * containers and a checkbox. It stores them in the holder, and unbind clears them, working only
 * once.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoicePublishAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which marks the bindings as cleared.
   */
  private InvoicePublishAdapter.MyViewHolder target;

  public InvoicePublishAdapter$MyViewHolder_ViewBinding(InvoicePublishAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    // A layout edit that drops one of these ids therefore shows up when the first row is created.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // These two containers are typed as LinearLayout. Changing either one's class in the layout
    // makes this lookup throw.
    target.layoutContainOrder = Utils.findRequiredViewAsType(source, R.id.layout_contain_order, "field 'layoutContainOrder'", LinearLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.layoutAllOpen = Utils.findRequiredViewAsType(source, R.id.layout_all_open, "field 'layoutAllOpen'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared.
    InvoicePublishAdapter.MyViewHolder target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping the row's views reachable.
    target.tvStart = null;
    target.tvEnd = null;
    target.orderNo = null;
    target.goodsInfo = null;
    target.time = null;
    target.money = null;
    target.layoutContainOrder = null;
    target.orderNumber = null;
    target.layoutAllOpen = null;
    target.checkbox = null;
  }
}
