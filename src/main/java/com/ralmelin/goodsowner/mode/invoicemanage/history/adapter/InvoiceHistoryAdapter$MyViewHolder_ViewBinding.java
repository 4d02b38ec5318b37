/*
 * Assigns the seven view fields of an InvoiceHistoryAdapter.MyViewHolder from views found by id in
 * one item view, and unbind sets them all to null again. Every lookup happens in the constructor.
 * unbind clears the stored target first, so it can run only once.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryAdapter.MyViewHolder target;

  public InvoiceHistoryAdapter$MyViewHolder_ViewBinding(InvoiceHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist under source with the requested class, or the lookup throws, so the row
    // layout must hold all seven ids.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.time = null;
    target.tvInvoiceType = null;
    target.moneyNote = null;
    target.tvMoney = null;
    target.status = null;
    target.layout = null;
  }
}
