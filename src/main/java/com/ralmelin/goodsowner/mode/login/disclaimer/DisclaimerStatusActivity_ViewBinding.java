/*
 * Unlike bindings with click handlers, this one keeps no views of its own: each of the five views
 * is looked up by id, cast and stored straight into the activity, and unbind only nulls those
 * fields.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Binds DisclaimerStatusActivity's views by id. The activity sets its click listeners itself.
 */
public class DisclaimerStatusActivity_ViewBinding implements Unbinder {
  private DisclaimerStatusActivity target;

  public DisclaimerStatusActivity_ViewBinding(DisclaimerStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    DisclaimerStatusActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.certifyFailure = null;
    target.servicePhone = null;
    target.time = null;
  }
}
