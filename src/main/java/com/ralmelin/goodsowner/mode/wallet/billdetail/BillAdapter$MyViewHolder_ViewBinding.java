/*
 * Binds the six views of a bill list row into BillAdapter.MyViewHolder fields, throwing at
 * construction if any id is missing from the row layout, and nulls them in unbind. Calling unbind
 * a second time throws IllegalStateException because the target has already been cleared.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class BillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.MyViewHolder target;

  public BillAdapter$MyViewHolder_ViewBinding(BillAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTimegroup = Utils.findRequiredViewAsType(source, R.id.tv_timegroup, "field 'tvTimegroup'", TextView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BillAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTimegroup = null;
    target.layoutDate = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
