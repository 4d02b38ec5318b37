/*
 * Connects the view fields of ChangePhoneNowActivity to views in a layout and lets them go again.
 * The constructor looks up each id under source, and unbind nulls every field, fourTitle included.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ChangePhoneNowActivity_ViewBinding implements Unbinder {
  private ChangePhoneNowActivity target;

  /**
   * Each lookup needs the view to exist with the given type, and the quoted field name appears in
   * the failure message.
   */
  public ChangePhoneNowActivity_ViewBinding(ChangePhoneNowActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.fourTitle = Utils.findRequiredViewAsType(source, R.id.four_title, "field 'fourTitle'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNowActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.fourTitle = null;
    target.btNext = null;
  }
}
