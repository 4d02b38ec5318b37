/*
 * Wires the activity's view fields to views inside a given root view and later releases them. The
 * constructor resolves each field by resource ID through Butter Knife's findRequiredViewAsType.
 * The layout must therefore contain every listed ID with a compatible view type, or binding fails
 * at that lookup. unbind drops the activity reference, nulls the same fields, and may run only
 * once.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceQualifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is how unbind detects a second call.
   */
  private InvoiceQualifyInfoActivity target;

  /**
   * source is the root searched for each ID; the string argument names the field in the failure
   * message when a view is missing.
   */
  public InvoiceQualifyInfoActivity_ViewBinding(InvoiceQualifyInfoActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.companyNo = Utils.findRequiredViewAsType(source, R.id.company_no, "field 'companyNo'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bank2 = Utils.findRequiredViewAsType(source, R.id.bank2, "field 'bank2'", TextView.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", EditText.class);
    target.insuranceClause = Utils.findRequiredViewAsType(source, R.id.insurance_clause, "field 'insuranceClause'", TextView.class);
    // The three buttons are only located here; this binding attaches no click handlers to them.
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", Button.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.confirmChange = Utils.findRequiredViewAsType(source, R.id.confirm_change, "field 'confirmChange'", Button.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the fields can still be nulled after this.target
    // is reset; a second call finds null and throws instead.
    InvoiceQualifyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound view stops the activity from holding on to views of the layout after
    // unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.companyName = null;
    target.tv3 = null;
    target.companyNo = null;
    target.tv6 = null;
    target.companyAddress = null;
    target.tv4 = null;
    target.companyPhone = null;
    target.bank = null;
    target.bankName = null;
    target.bank2 = null;
    target.bankNo = null;
    target.insuranceClause = null;
    target.change = null;
    target.next = null;
    target.confirmChange = null;
  }
}
