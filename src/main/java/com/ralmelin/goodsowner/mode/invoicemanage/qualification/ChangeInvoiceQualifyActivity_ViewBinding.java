/*
 * Connects ChangeInvoiceQualifyActivity's view fields to its layout for ButterKnife and releases
 * them again. The constructor finds each view in source by id and writes it, cast to the declared
 * type, straight into the activity's package-visible fields; findRequiredViewAsType throws if an
 * id is missing or the view has another type, naming the field in the message. unbind sets every
 * field and its own target reference to null, so the activity's null checks see the views as gone.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ChangeInvoiceQualifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already released.
   */
  private ChangeInvoiceQualifyActivity target;

  public ChangeInvoiceQualifyActivity_ViewBinding(ChangeInvoiceQualifyActivity target,
      View source) {
    this.target = target;

    // Lines follow the order of the activity's field declarations. A new @BindView field needs a
    // matching lookup here and a matching null assignment in unbind.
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
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", Button.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.confirmChange = Utils.findRequiredViewAsType(source, R.id.confirm_change, "field 'confirmChange'", Button.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeInvoiceQualifyActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's text watchers find bankNo and companyPhone null and skip
    // reformatting.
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
    target.layoutButton = null;
  }
}
