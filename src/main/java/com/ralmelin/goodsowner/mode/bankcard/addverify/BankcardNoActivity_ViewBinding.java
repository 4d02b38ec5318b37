/*
 * Attaches BankcardNoActivity's seven view fields to the views found by id under a given root, and
 * clears them again in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type and puts
 * the quoted field name in that error.
 */
package com.ralmelin.goodsowner.mode.bankcard.addverify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class BankcardNoActivity_ViewBinding implements Unbinder {
  private BankcardNoActivity target;

  public BankcardNoActivity_ViewBinding(BankcardNoActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BankcardNoActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etBankCard = null;
    target.ivClear = null;
    target.tvNext = null;
    target.thirdTitle = null;
    target.secondTitle = null;
  }
}
