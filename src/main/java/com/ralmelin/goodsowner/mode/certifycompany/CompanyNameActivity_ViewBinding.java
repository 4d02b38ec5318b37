/*
 * Fills CompanyNameActivity's annotated view fields from the inflated layout and clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which throws if the id is missing or
 * the view is not of the stated class, so the layout must contain all sixteen views. No click
 * listeners are attached here, because the activity sets its own in bindListeners. unbind
 * therefore has only fields to clear.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CompanyNameActivity_ViewBinding implements Unbinder {
  private CompanyNameActivity target;

  public CompanyNameActivity_ViewBinding(CompanyNameActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    // et_company_name and et_company are bound as TextView, so the layout may use any TextView
    // subclass there, while et_name must be an EditText.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.chooseCompanyLayout = Utils.findRequiredViewAsType(source, R.id.choose_company_layout, "field 'chooseCompanyLayout'", LinearLayout.class);
    target.applyChange = Utils.findRequiredViewAsType(source, R.id.apply_change, "field 'applyChange'", TextView.class);
    target.layoutRelate = Utils.findRequiredViewAsType(source, R.id.layout_relate, "field 'layoutRelate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field before the view fields makes a second unbind throw at the null check
    // above.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.titleBack = null;
    target.titleContext = null;
    target.ivClear = null;
    target.tvNext = null;
    target.etName = null;
    target.tv2 = null;
    target.etCompanyName = null;
    target.tv3 = null;
    target.etCompany = null;
    target.ivCancel = null;
    target.gridView = null;
    target.cancel = null;
    target.confirm = null;
    target.chooseCompanyLayout = null;
    target.applyChange = null;
    target.layoutRelate = null;
  }
}
