/*
 * Links each annotated view field of VerifyCodeActivity to the view with the matching id in the
 * layout, and clears those fields again in unbind. Every lookup is required, so a layout that
 * lacks one of these ids fails when binding.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.VerificationCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; unbind uses null to detect a second call.
   */
  private VerifyCodeActivity target;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has another
    // type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", VerificationCodeView.class);
    target.tvNocode = Utils.findRequiredViewAsType(source, R.id.tv_nocode, "field 'tvNocode'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the six view fields are then nulled through the local
    // copy.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvPhone = null;
    target.tvSend = null;
    target.verifyCode = null;
    target.tvNocode = null;
  }
}
