/*
 * Connects PayDetailDialog's annotated fields to views in its inflated layout and later releases
 * them. The constructor assigns each field by id from source. unbind clears the same fields and
 * the stored target, so the dialog no longer holds the views.
 */
package com.ralmelin.goodsowner.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PayDetailDialog_ViewBinding implements Unbinder {
  private PayDetailDialog target;

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has the
   * wrong type, so the layout must hold all fifteen ids.
   */
  public PayDetailDialog_ViewBinding(PayDetailDialog target, View source) {
    this.target = target;

    target.transportFee = Utils.findRequiredViewAsType(source, R.id.transport_fee, "field 'transportFee'", TextView.class);
    target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
    target.amountAndPrice = Utils.findRequiredViewAsType(source, R.id.amount_and_price, "field 'amountAndPrice'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvInsuranceNote = Utils.findRequiredViewAsType(source, R.id.tv_insurance_note, "field 'tvInsuranceNote'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvServiceMoneyNote = Utils.findRequiredViewAsType(source, R.id.tv_service_money_note, "field 'tvServiceMoneyNote'", TextView.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    target.detailMoney = Utils.findRequiredViewAsType(source, R.id.detail_money, "field 'detailMoney'", ConstraintLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    PayDetailDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.transportFee = null;
    target.tvTransportFee = null;
    target.amountAndPrice = null;
    target.tvInsurance = null;
    target.tvInsuranceFee = null;
    target.tvInsuranceType = null;
    target.tvInsuranceNote = null;
    target.tvServiceFee = null;
    target.tvServiceMoney = null;
    target.tvServiceMoneyNote = null;
    target.shouldPay = null;
    target.totalMoney = null;
    target.lookDetail = null;
    target.detailMoney = null;
    target.submit = null;
  }
}
