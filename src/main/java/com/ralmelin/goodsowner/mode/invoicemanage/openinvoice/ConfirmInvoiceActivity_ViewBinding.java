/*
 * Looks up twenty-seven views by id in the given source view and stores them in fields of
 * ConfirmInvoiceActivity. These are a title bar, four radio buttons, several EditText inputs and
 * TextView displays, a Button, and several LinearLayout groups. The constructor does every lookup
 * at once, and unbind nulls the same fields in the same order. unbind can run only once, because
 * it clears the stored target before nulling the fields.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ConfirmInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private ConfirmInvoiceActivity target;

  /**
   * source must be the view tree holding all twenty-seven ids. Any id that is absent or of another
   * class makes its lookup throw, so the constructor fails instead of leaving a field null.
   */
  public ConfirmInvoiceActivity_ViewBinding(ConfirmInvoiceActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // The four radio buttons are fetched as RadioButton, so the layout must declare each one as
    // that class or a subclass of it.
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.rbUnit = Utils.findRequiredViewAsType(source, R.id.rb_unit, "field 'rbUnit'", RadioButton.class);
    // etInvoiceHead and etInvoiceCode are requested as EditText, while companyName through
    // bankAccount below are plain TextView.
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.taxesNo = Utils.findRequiredViewAsType(source, R.id.taxes_no, "field 'taxesNo'", TextView.class);
    target.registerAddress = Utils.findRequiredViewAsType(source, R.id.register_address, "field 'registerAddress'", TextView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", TextView.class);
    target.openBank = Utils.findRequiredViewAsType(source, R.id.open_bank, "field 'openBank'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bankAccount'", TextView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.receivePeople = Utils.findRequiredViewAsType(source, R.id.receive_people, "field 'receivePeople'", EditText.class);
    target.contacPhone = Utils.findRequiredViewAsType(source, R.id.contac_phone, "field 'contacPhone'", EditText.class);
    // inPlace is requested as a TextView between three EditText fields, so the layout must give it
    // that class and not an input box.
    target.inPlace = Utils.findRequiredViewAsType(source, R.id.in_place, "field 'inPlace'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", EditText.class);
    // The requested class follows each field's declared type, not its name: tvNext is a Button and
    // btnAttention a TextView.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", TextView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutBig = Utils.findRequiredViewAsType(source, R.id.layout_big, "field 'layoutBig'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.layoutPlace = Utils.findRequiredViewAsType(source, R.id.layout_place, "field 'layoutPlace'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmInvoiceActivity target = this.target;
    // Calling unbind twice throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the activity no longer
    // holds them after unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbPerson = null;
    target.rbUnit = null;
    target.etInvoiceHead = null;
    target.etInvoiceCode = null;
    target.layoutOne = null;
    target.companyName = null;
    target.taxesNo = null;
    target.registerAddress = null;
    target.registerPhone = null;
    target.openBank = null;
    target.bankAccount = null;
    target.layoutTwo = null;
    target.tvInvoiceAmount = null;
    target.receivePeople = null;
    target.contacPhone = null;
    target.inPlace = null;
    target.detailAddress = null;
    target.tvNext = null;
    target.btnAttention = null;
    target.layoutThree = null;
    target.layoutBig = null;
    target.layoutFour = null;
    target.layoutPlace = null;
  }
}
