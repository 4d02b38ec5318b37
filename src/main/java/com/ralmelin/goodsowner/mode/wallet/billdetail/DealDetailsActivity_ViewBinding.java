/*
 * Connects DealDetailsActivity's annotated fields to the views in a source view, looking each up
 * by id and casting it to the field's declared type. It also routes clicks on title_back to
 * onAction. The constructor must run before any bound field is used, which onCreate ensures by
 * binding before initView. unbind reverses the work: it clears every field, removes the click
 * listener, and can run only once.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DealDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DealDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View titleBackView;

  public DealDetailsActivity_ViewBinding(final DealDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error raised when no view with this id exists;
    // the result is reused for both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.dealdetailsMoneyTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_money_tv, "field 'dealdetailsMoneyTv'", TextView.class);
    target.dealdetailsRl = Utils.findRequiredViewAsType(source, R.id.dealdetails_rl, "field 'dealdetailsRl'", RelativeLayout.class);
    target.dealdetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_time_tv, "field 'dealdetailsTimeTv'", TextView.class);
    target.dealdetailsOrdernoTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_orderno_tv, "field 'dealdetailsOrdernoTv'", TextView.class);
    target.dealdetailsSurplusmoneyTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_surplusmoney_tv, "field 'dealdetailsSurplusmoneyTv'", TextView.class);
    target.layoutOrderNo = Utils.findRequiredViewAsType(source, R.id.layout_order_no, "field 'layoutOrderNo'", RelativeLayout.class);
    target.transportMoney = Utils.findRequiredViewAsType(source, R.id.transport_money, "field 'transportMoney'", TextView.class);
    target.taxesMoney = Utils.findRequiredViewAsType(source, R.id.taxes_money, "field 'taxesMoney'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.commissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'commissionMoney'", TextView.class);
    target.transportPay = Utils.findRequiredViewAsType(source, R.id.transport_pay, "field 'transportPay'", LinearLayout.class);
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'tradeType'", TextView.class);
    target.typeNote = Utils.findRequiredViewAsType(source, R.id.type_note, "field 'typeNote'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.tradeNote = Utils.findRequiredViewAsType(source, R.id.trade_note, "field 'tradeNote'", TextView.class);
    target.noteNote = Utils.findRequiredViewAsType(source, R.id.note_note, "field 'noteNote'", TextView.class);
    target.tvMoneyNote2 = Utils.findRequiredViewAsType(source, R.id.tv_money_note2, "field 'tvMoneyNote2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    target.tvAddNote = Utils.findRequiredViewAsType(source, R.id.tv_add_note, "field 'tvAddNote'", TextView.class);
    target.layoutAddOne = Utils.findRequiredViewAsType(source, R.id.layout_add_one, "field 'layoutAddOne'", RelativeLayout.class);
    target.tvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'tvAddOne'", TextView.class);
  }

  @Override
  public void unbind() {
    DealDetailsActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.dealdetailsMoneyTv = null;
    target.dealdetailsRl = null;
    target.dealdetailsTimeTv = null;
    target.dealdetailsOrdernoTv = null;
    target.dealdetailsSurplusmoneyTv = null;
    target.layoutOrderNo = null;
    target.transportMoney = null;
    target.taxesMoney = null;
    target.commission = null;
    target.commissionMoney = null;
    target.transportPay = null;
    target.tradeType = null;
    target.typeNote = null;
    target.type = null;
    target.note = null;
    target.tradeNote = null;
    target.noteNote = null;
    target.tvMoneyNote2 = null;
    target.recyclerView = null;
    target.layoutOrder = null;
    target.orderNo = null;
    target.rlDetails = null;
    target.tvAddNote = null;
    target.layoutAddOne = null;
    target.tvAddOne = null;

    // Detaching the listener stops the view from calling back into the released activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
