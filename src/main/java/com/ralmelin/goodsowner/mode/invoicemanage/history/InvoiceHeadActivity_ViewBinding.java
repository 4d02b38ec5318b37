/*
 * Sets each annotated view field of InvoiceHeadActivity from its view id, and clears those fields
 * again on unbind. ButterKnife.bind(this) in the activity finds this class by its name and passes
 * the activity and its decor view. Every lookup is required, so a missing id or a view of the
 * wrong type fails with an exception that names the field.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceHeadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind so that a second unbind can be detected.
   */
  private InvoiceHeadActivity target;

  public InvoiceHeadActivity_ViewBinding(InvoiceHeadActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when this lookup fails.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.taxesNo = Utils.findRequiredViewAsType(source, R.id.taxes_no, "field 'taxesNo'", TextView.class);
    target.registerAddress = Utils.findRequiredViewAsType(source, R.id.register_address, "field 'registerAddress'", TextView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", TextView.class);
    target.openBank = Utils.findRequiredViewAsType(source, R.id.open_bank, "field 'openBank'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bankAccount'", TextView.class);
    target.openMoney = Utils.findRequiredViewAsType(source, R.id.open_money, "field 'openMoney'", TextView.class);
    target.invoiceContent = Utils.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", TextView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", TextView.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceHeadActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) { throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Each bound field is set back to null, so after unbinding the activity no longer refers to
    // these views.
    target.titleBack = null;
    target.titleContext = null;
    target.companyName = null;
    target.taxesNo = null;
    target.registerAddress = null;
    target.registerPhone = null;
    target.openBank = null;
    target.bankAccount = null;
    target.openMoney = null;
    target.invoiceContent = null;
    target.layoutTwo = null;
    target.rbPerson = null;
    target.etInvoiceHead = null;
    target.etInvoiceCode = null;
    target.layoutOne = null;
  }
}
