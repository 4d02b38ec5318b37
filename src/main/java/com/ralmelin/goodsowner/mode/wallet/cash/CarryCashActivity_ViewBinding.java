/*
 * Connects each annotated view field of CarryCashActivity to its view by id in the constructor,
 * and clears all of them in unbind. Lookups go through ButterKnife's required-view helpers, which
 * fail with the given field description if an id is absent or has the wrong type. The same fields
 * are assigned and then nulled, so a change to the activity's bindings must be reflected in both
 * places.
 */
package com.ralmelin.goodsowner.mode.wallet.cash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CarryCashActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private CarryCashActivity target;

  public CarryCashActivity_ViewBinding(CarryCashActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.receivingBankCard = Utils.findRequiredViewAsType(source, R.id.receiving_bank_card, "field 'receivingBankCard'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.receivingTime = Utils.findRequiredViewAsType(source, R.id.receiving_time, "field 'receivingTime'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.carrycashTv = Utils.findRequiredViewAsType(source, R.id.carrycash_tv, "field 'carrycashTv'", TextView.class);
    target.carrycashEt = Utils.findRequiredViewAsType(source, R.id.carrycash_et, "field 'carrycashEt'", EditText.class);
    target.carrycashBalanceTv = Utils.findRequiredViewAsType(source, R.id.carrycash_balance_tv, "field 'carrycashBalanceTv'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
    // This field is declared as a plain View, so it uses the untyped lookup with no class check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CarryCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding cannot reach the activity again
    // even though the local copy is used to null its fields.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.receivingBankCard = null;
    target.bankName = null;
    target.receivingTime = null;
    target.arrowRight = null;
    target.carrycashTv = null;
    target.carrycashEt = null;
    target.carrycashBalanceTv = null;
    target.tvAll = null;
    target.next = null;
    target.bankLogo = null;
    target.view = null;
    target.layoutTwo = null;
  }
}
