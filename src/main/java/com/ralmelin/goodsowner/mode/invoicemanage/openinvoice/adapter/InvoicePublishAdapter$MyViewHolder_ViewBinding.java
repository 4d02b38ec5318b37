/*
 * Attaches the views of one inflated row to an InvoicePublishAdapter.MyViewHolder, and releases
 * them later as a ButterKnife Unbinder. The constructor finds eleven views by id and assigns each
 * to the matching package-visible holder field. unbind clears the holder reference and then every
 * one of those fields, so this list and the holder's @BindView fields have to change together.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoicePublishAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null is how unbind detects a repeated
   * call.
   */
  private InvoicePublishAdapter.MyViewHolder target;

  public InvoicePublishAdapter$MyViewHolder_ViewBinding(InvoicePublishAdapter.MyViewHolder target, View view) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class, so the layout must provide all eleven ids with these types.
    target.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ivGoods = Utils.findRequiredViewAsType(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(view, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.money = Utils.findRequiredViewAsType(view, R.id.money, "field 'money'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InvoicePublishAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already set the target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields lets the row's views be released while the holder object itself may still
    // be referenced.
    target.checkbox = null;
    target.ivGoods = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.goodsInfo = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.money = null;
    target.ivRight = null;
    target.tvType = null;
    target.layout = null;
  }
}
