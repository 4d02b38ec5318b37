/*
 * Writes InvoiceBookActivity's two title views into its fields by id, throwing if either is
 * missing or of the wrong type, and sets both back to null in unbind.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceBookActivity_ViewBinding implements Unbinder {
  private InvoiceBookActivity target;

  public InvoiceBookActivity_ViewBinding(InvoiceBookActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // the activity again.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
  }
}
