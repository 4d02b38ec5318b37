/*
 * Connects an activity's view fields to views inside a layout, found by resource id, and later
 * releases them. The constructor finds five views under the given root view and stores them on the
 * target. unbind must be called once after that, and it sets the binding's reference and each of
 * those fields to null.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.TradePasswordView;

public class SetPwdTwoActivity_ViewBinding implements Unbinder {
  private SetPwdTwoActivity target;

  public SetPwdTwoActivity_ViewBinding(SetPwdTwoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view has a
    // different type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TradePasswordView.class);
  }

  @Override
  public void unbind() {
    SetPwdTwoActivity target = this.target;
    // A second call to unbind lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.etPwd = null;
  }
}
