/*
 * Binds ReservedPhoneActivity's seven view fields, including et_phone and three_title, to the
 * views found by id under a root, and nulls them in unbind. Utils.findRequiredViewAsType raises an
 * error naming the quoted field when a view is missing or has another type.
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

public class ReservedPhoneActivity_ViewBinding implements Unbinder {
  private ReservedPhoneActivity target;

  public ReservedPhoneActivity_ViewBinding(ReservedPhoneActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // tv_next is looked up as a Button, matching the field type that the activity's next-button
    // code relies on.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservedPhoneActivity target = this.target;
    // unbind works once: target is nulled first, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvNext = null;
    target.secondTitle = null;
    target.threeTitle = null;
  }
}
