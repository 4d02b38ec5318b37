/*
 * Finds each of the activity's eight annotated views by id inside the given root view and stores
 * it in the matching field. unbind later nulls those same fields and the stored target.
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

public class ConfirmOldPhoneActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks these bindings as already cleared.
   */
  private ConfirmOldPhoneActivity target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or the view has another
   * type. The field description string is used only in that error message.
   */
  public ConfirmOldPhoneActivity_ViewBinding(ConfirmOldPhoneActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmOldPhoneActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a repeated call sees the cleared
    // state.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.tv2 = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
