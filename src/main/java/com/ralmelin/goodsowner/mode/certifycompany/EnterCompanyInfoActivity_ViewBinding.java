/*
 * Binds the views of the company info screen to the activity's fields and clears them again. The
 * constructor looks up each view in source by its id and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is missing, and the string passed with each
 * lookup names the field in that failure. unbind may run only once: it drops the activity
 * reference, sets every bound field to null, and throws IllegalStateException on a second call.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * 录入企业信息
 */
public class EnterCompanyInfoActivity_ViewBinding implements Unbinder {
  private EnterCompanyInfoActivity target;

  public EnterCompanyInfoActivity_ViewBinding(EnterCompanyInfoActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.companyNo = Utils.findRequiredViewAsType(source, R.id.company_no, "field 'companyNo'", EditText.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", EditText.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", EditText.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bank2 = Utils.findRequiredViewAsType(source, R.id.bank2, "field 'bank2'", TextView.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", EditText.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    EnterCompanyInfoActivity target = this.target;
    // target is cleared just below, so a second unbind call ends at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any listener or watcher that runs after this sees these fields as null.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.companyName = null;
    target.rl1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.companyNo = null;
    target.rl2 = null;
    target.tv4 = null;
    target.companyPhone = null;
    target.rl3 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.companyAddress = null;
    target.rl4 = null;
    target.tv7 = null;
    target.bank = null;
    target.bankName = null;
    target.bank2 = null;
    target.bankNo = null;
    target.btNext = null;
  }
}
