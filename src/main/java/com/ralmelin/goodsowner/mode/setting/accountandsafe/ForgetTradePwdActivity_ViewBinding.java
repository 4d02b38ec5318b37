/*
 * Connects the view fields of ForgetTradePwdActivity to views in a layout and lets them go again.
 * The constructor looks up each id under source, and unbind nulls the five fields.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ForgetTradePwdActivity_ViewBinding implements Unbinder {
  private ForgetTradePwdActivity target;

  /**
   * Each lookup needs the view to exist with the given type; the quoted field name is used in the
   * failure message.
   */
  public ForgetTradePwdActivity_ViewBinding(ForgetTradePwdActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetTradePwdActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.btNext = null;
  }
}
