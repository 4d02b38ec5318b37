/*
 * Sets each of the seven bound fields of SendOrdersSuccessActivity from the given layout by id and
 * type, and unbind sets them back to null. No click listeners are installed here, because the
 * activity wires its own in initClickListeners. unbind can run only once: it clears target first,
 * and a second call finds it null and throws.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SendOrdersSuccessActivity_ViewBinding implements Unbinder {
  private SendOrdersSuccessActivity target;

  public SendOrdersSuccessActivity_ViewBinding(SendOrdersSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view is not of the requested class.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.numberSuccess = Utils.findRequiredViewAsType(source, R.id.number_success, "field 'numberSuccess'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    SendOrdersSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws rather than running twice.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.imgStatus = null;
    target.secondTitle = null;
    target.numberSuccess = null;
    target.tvNext = null;
    target.tvBack = null;
  }
}
