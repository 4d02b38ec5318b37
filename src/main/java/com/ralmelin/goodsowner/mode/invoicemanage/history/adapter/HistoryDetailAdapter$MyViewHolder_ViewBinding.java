/*
 * Fills the eight view fields of a HistoryDetailAdapter.MyViewHolder with views found by id inside
 * one item view, and unbind sets them all back to null. The constructor does every lookup at once.
 * unbind can run only once, because it clears the stored target before nulling the fields.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class HistoryDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are assigned here; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private HistoryDetailAdapter.MyViewHolder target;

  public HistoryDetailAdapter$MyViewHolder_ViewBinding(HistoryDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class, so the row layout must contain all eight ids.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HistoryDetailAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.goodsInfo = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.money = null;
    target.layout = null;
  }
}
