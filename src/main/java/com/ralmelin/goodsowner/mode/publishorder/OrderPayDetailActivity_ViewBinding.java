/*
 * Binds the payment detail screen's fields to views found under source, and routes clicks on the
 * title back row to onViewClicked. Only title_back gets a listener, so it is the one view kept for
 * unbind; every other field is a plain type-checked lookup. unbind nulls all target fields,
 * detaches that listener and throws if it is called twice.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderPayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private OrderPayDetailActivity target;

  /**
   * Kept only so that unbind can remove the back row's click listener.
   */
  private View titleBackView;

  public OrderPayDetailActivity_ViewBinding(final OrderPayDetailActivity target, View source) {
    this.target = target;

    View view;
    // If title_back is missing from the layout or is not a RelativeLayout, binding stops with an
    // exception carrying this description.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Taps pass through the debouncing wrapper before reaching onViewClicked, which finishes the
    // activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup requires the id to exist and to match the declared type; a single
    // missing id aborts the whole binding, so the layout and these fields must change together.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'", TextView.class);
    target.transportFee = Utils.findRequiredViewAsType(source, R.id.transport_fee, "field 'transportFee'", TextView.class);
    target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
    target.amountAndPrice = Utils.findRequiredViewAsType(source, R.id.amount_and_price, "field 'amountAndPrice'", TextView.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    target.insuranceFee = Utils.findRequiredViewAsType(source, R.id.insurance_fee, "field 'insuranceFee'", TextView.class);
    target.insuranceTime = Utils.findRequiredViewAsType(source, R.id.insurance_time, "field 'insuranceTime'", TextView.class);
    target.insuranceNote = Utils.findRequiredViewAsType(source, R.id.insurance_note, "field 'insuranceNote'", TextView.class);
    target.taxes = Utils.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
    target.taxesMoney = Utils.findRequiredViewAsType(source, R.id.taxes_money, "field 'taxesMoney'", TextView.class);
    target.taxesNote = Utils.findRequiredViewAsType(source, R.id.taxes_note, "field 'taxesNote'", TextView.class);
    target.taxesMoneyNote = Utils.findRequiredViewAsType(source, R.id.taxes_money_note, "field 'taxesMoneyNote'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.commissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'commissionMoney'", TextView.class);
    target.commissionNote = Utils.findRequiredViewAsType(source, R.id.commission_note, "field 'commissionNote'", TextView.class);
    target.commissionMoneyNote = Utils.findRequiredViewAsType(source, R.id.commission_money_note, "field 'commissionMoneyNote'", TextView.class);
    target.layoutCommission = Utils.findRequiredViewAsType(source, R.id.layout_commission, "field 'layoutCommission'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first so the field can be cleared before the views are
    // released.
    OrderPayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvShouldPay = null;
    target.tvShouldPayMoney = null;
    target.transportFee = null;
    target.tvTransportFee = null;
    target.amountAndPrice = null;
    target.insurance = null;
    target.insuranceFee = null;
    target.insuranceTime = null;
    target.insuranceNote = null;
    target.taxes = null;
    target.taxesMoney = null;
    target.taxesNote = null;
    target.taxesMoneyNote = null;
    target.commission = null;
    target.commissionMoney = null;
    target.commissionNote = null;
    target.commissionMoneyNote = null;
    target.layoutCommission = null;

    // Detaching the listener drops the anonymous callback, which holds a reference to the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
