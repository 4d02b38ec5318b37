/*
 * Fills the five view fields declared on the adapter object itself, looking them up by id in a
 * given view, and clears them again on unbind. Construction must come first, and unbind works
 * once.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceOrderAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind.
   */
  private InvoiceOrderAdapter target;

  public InvoiceOrderAdapter_ViewBinding(InvoiceOrderAdapter target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent from source or the view has
    // another class.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.invoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoiceAmount'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.vehicle_no, "field 'vehicleNo'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InvoiceOrderAdapter target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the looked-up views from the adapter.
    target.orderNo = null;
    target.invoiceAmount = null;
    target.goodsInfo = null;
    target.vehicleNo = null;
    target.checkbox = null;
  }
}
