/*
 * Connects the view fields of AccountAndSafeActivity to views in a layout and lets them go again.
 * The constructor looks up each id under source, and unbind clears the fields so the activity no
 * longer holds the views.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  private AccountAndSafeActivity target;

  /**
   * Each lookup needs the view to exist with the given type; the quoted string names the field in
   * the failure message.
   */
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", RelativeLayout.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", TextView.class);
    target.changePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'changePhone'", RelativeLayout.class);
    target.findTradePwd = Utils.findRequiredViewAsType(source, R.id.find_trade_pwd, "field 'findTradePwd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // Setting target to null before clearing the fields makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.verifyStatus = null;
    target.realName = null;
    target.phoneNo = null;
    target.changePhone = null;
    target.findTradePwd = null;
  }
}
