/*
 * Wires the fields of CompanyBankDetailsActivity and its back-button click to the inflated layout,
 * and undoes both in unbind. The back view is looked up once, cast to RelativeLayout and given a
 * click listener that forwards to setOnClick. The other views are only found, cast and assigned to
 * fields.
 */
package com.ralmelin.goodsowner.mode.bankcard.bankinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CompanyBankDetailsActivity_ViewBinding implements Unbinder {
  private CompanyBankDetailsActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after the
   * activity's fields are cleared.
   */
  private View titleBackView;

  public CompanyBankDetailsActivity_ViewBinding(CompanyBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming both the field and the click method if the id is
    // missing; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'setOnClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener keeps a fast double tap from reaching setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.companyName2 = Utils.findRequiredViewAsType(source, R.id.company_name2, "field 'companyName2'", TextView.class);
    target.companyAcount2 = Utils.findRequiredViewAsType(source, R.id.company_acount2, "field 'companyAcount2'", TextView.class);
    target.companyBank2 = Utils.findRequiredViewAsType(source, R.id.company_bank2, "field 'companyBank2'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyBankDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.companyName2 = null;
    target.companyAcount2 = null;
    target.companyBank2 = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener holds through target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
