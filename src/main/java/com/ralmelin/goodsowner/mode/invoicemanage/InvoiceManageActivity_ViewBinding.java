/*
 * Links InvoiceManageActivity's view fields to the views with matching ids in a given root view,
 * and clears them again on unbind. The constructor looks up each id through
 * Utils.findRequiredViewAsType, which checks the view's type. unbind can run only once, since it
 * drops the target reference and throws on a second call.
 */
package com.ralmelin.goodsowner.mode.invoicemanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceManageActivity_ViewBinding implements Unbinder {
  private InvoiceManageActivity target;

  /**
   * source must contain every listed id; InvoiceManageActivity reads these fields straight after
   * binding.
   */
  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target, View source) {
    this.target = target;

    // The string names the field and goes into the error raised when the view is missing or of the
    // wrong type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.firstRow = Utils.findRequiredViewAsType(source, R.id.first_row, "field 'firstRow'", TextView.class);
    target.layoutGetInvoice = Utils.findRequiredViewAsType(source, R.id.layout_get_invoice, "field 'layoutGetInvoice'", RelativeLayout.class);
    target.secondRow = Utils.findRequiredViewAsType(source, R.id.second_row, "field 'secondRow'", TextView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", RelativeLayout.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
    target.layoutQualification = Utils.findRequiredViewAsType(source, R.id.layout_qualification, "field 'layoutQualification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceManageActivity target = this.target;
    // A second unbind hits this check, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding the views; a listener that touches them
    // after this would fail.
    target.titleBack = null;
    target.titleContext = null;
    target.firstRow = null;
    target.layoutGetInvoice = null;
    target.secondRow = null;
    target.layoutHistory = null;
    target.verifyStatus = null;
    target.layoutQualification = null;
  }
}
