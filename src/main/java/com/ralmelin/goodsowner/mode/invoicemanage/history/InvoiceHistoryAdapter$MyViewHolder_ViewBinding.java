/*
 * Finds the seven views of one invoice-history row by id and puts them into the holder's fields.
 * unbind sets them back to null and works only once.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a repeated call is detected.
   */
  private InvoiceHistoryAdapter.MyViewHolder target;

  public InvoiceHistoryAdapter$MyViewHolder_ViewBinding(InvoiceHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws with the field name. The holder is not
    // left with a null view.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.orderNumberNote = Utils.findRequiredViewAsType(source, R.id.order_number_note, "field 'orderNumberNote'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared.
    InvoiceHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the holder from keeping the row's views reachable.
    target.time = null;
    target.orderNumberNote = null;
    target.orderNumber = null;
    target.moneyNote = null;
    target.money = null;
    target.status = null;
    target.layout = null;
  }
}
