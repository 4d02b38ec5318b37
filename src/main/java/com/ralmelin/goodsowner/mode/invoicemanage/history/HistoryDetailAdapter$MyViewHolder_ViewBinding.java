/*
 * Finds each view of one history-detail row by its resource id and stores it in the matching field
 * of the given holder, then sets those fields back to null on unbind. The constructor must run
 * first. unbind works once, because the first call drops the stored holder.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class HistoryDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null by the first unbind, and that null is
   * how a second call is detected.
   */
  private HistoryDetailAdapter.MyViewHolder target;

  public HistoryDetailAdapter$MyViewHolder_ViewBinding(HistoryDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when source has no view with this id or the
    // view is not of the given class. A layout that loses one of these ten ids therefore fails
    // while the row is bound, not later as a null field.
    target.orderNumberNote = Utils.findRequiredViewAsType(source, R.id.order_number_note, "field 'orderNumberNote'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyNote2 = Utils.findRequiredViewAsType(source, R.id.money_note2, "field 'moneyNote2'", TextView.class);
    target.goodsInfoNote = Utils.findRequiredViewAsType(source, R.id.goods_info_note, "field 'goodsInfoNote'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.carNoNote = Utils.findRequiredViewAsType(source, R.id.car_no_note, "field 'carNoNote'", TextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local so the field can be cleared before the holder's views are
    // released.
    HistoryDetailAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws. It does not quietly do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each reference to null means the holder no longer keeps the row's views reachable
    // through these fields.
    target.orderNumberNote = null;
    target.orderNumber = null;
    target.moneyNote = null;
    target.money = null;
    target.moneyNote2 = null;
    target.goodsInfoNote = null;
    target.goodsInfo = null;
    target.carNoNote = null;
    target.carNo = null;
    target.layout = null;
  }
}
