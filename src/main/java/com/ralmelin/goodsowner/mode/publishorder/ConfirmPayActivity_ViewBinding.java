/*
 * Looks up each view of the confirm-pay screen inside a source view by resource id and stores it
 * in the matching field of a ConfirmPayActivity. Clicks on four views go through debouncing
 * listeners to the activity's single onViewClicked, each call passing the clicked view: the back
 * title, the look-detail row, the pay-mode row and the confirm button. The constructor does all
 * the binding in one pass. unbind undoes it by clearing the activity's fields and those four
 * listeners, and it may be called only once.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ConfirmPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and relies on that to reject a
   * second call.
   */
  private ConfirmPayActivity target;

  /**
   * The clickable views are kept here so that unbind can still reach them after the activity's own
   * fields have been nulled.
   */
  private View viewConfirmPay;

  private View viewTitleBack;

  private View viewLookDetail;

  private View viewPayModel;

  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the given field and method
    // description, when the id is absent from source; castView throws when the view is not of the
    // declared class.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The listener captures the final target parameter rather than this.target, so the view keeps
    // the activity reachable until unbind removes it. DebouncingOnClickListener drops clicks that
    // arrive before it has re-enabled itself after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.residueTime = Utils.findRequiredViewAsType(source, R.id.residue_time, "field 'residueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_detail, "field 'lookDetail' and method 'onViewClicked'");
    target.lookDetail = Utils.castView(view, R.id.look_detail, "field 'lookDetail'", RelativeLayout.class);
    viewLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.advancePayment = Utils.findRequiredViewAsType(source, R.id.advance_payment, "field 'advancePayment'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_model, "field 'payModel' and method 'onViewClicked'");
    target.payModel = Utils.castView(view, R.id.pay_model, "field 'payModel'", RelativeLayout.class);
    viewPayModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onViewClicked'");
    target.confirmPay = Utils.castView(view, R.id.confirm_pay, "field 'confirmPay'", Button.class);
    viewConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.residueTimeNote = Utils.findRequiredViewAsType(source, R.id.residue_time_note, "field 'residueTimeNote'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the lines below can still reach the
    // activity's fields.
    ConfirmPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.residueTime = null;
    target.lookDetail = null;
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
    target.advancePayment = null;
    target.payType = null;
    target.payModel = null;
    target.confirmPay = null;
    target.residueTimeNote = null;

    // Each listener captures the activity, so it is removed through the saved view; otherwise the
    // view would keep the activity referenced.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLookDetail.setOnClickListener(null);
    viewLookDetail = null;
    viewPayModel.setOnClickListener(null);
    viewPayModel = null;
    viewConfirmPay.setOnClickListener(null);
    viewConfirmPay = null;
  }
}
