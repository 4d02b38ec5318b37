/*
 * Connects the views of DisclaimerErrorActivity's layout to that activity's fields and releases
 * them again. The constructor looks up each view by id inside source and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds references to the views.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DisclaimerErrorActivity_ViewBinding implements Unbinder {
  private DisclaimerErrorActivity target;

  /**
   * Every lookup is required: Butter Knife throws if an id is absent or the view has a different
   * type, and the quoted field name appears in that error.
   */
  public DisclaimerErrorActivity_ViewBinding(DisclaimerErrorActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    DisclaimerErrorActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.certifyFailure = null;
    target.servicePhone = null;
    target.back = null;
    target.auditTime = null;
    target.errorReason = null;
    target.createTime = null;
    target.callPhone = null;
  }
}
