/*
 * Links the seven annotated view fields of VerifyCompanyActivity to their views by id, and clears
 * them again in unbind. Every lookup is required, so a layout that lacks one of these ids fails
 * when binding. A second call to unbind throws, because the target reference is nulled on the
 * first call.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class VerifyCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private VerifyCompanyActivity target;

  public VerifyCompanyActivity_ViewBinding(VerifyCompanyActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // The card and identity fields are EditTexts, which the activity's text watchers and submit
    // step read.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdentityCode = Utils.findRequiredViewAsType(source, R.id.et_identity_code, "field 'etIdentityCode'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // The next control is looked up as a Button, matching the field's declared type.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  public void unbind() {
    VerifyCompanyActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and each field is then nulled through the local copy.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etCard = null;
    target.ivClearCard = null;
    target.etIdentityCode = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
