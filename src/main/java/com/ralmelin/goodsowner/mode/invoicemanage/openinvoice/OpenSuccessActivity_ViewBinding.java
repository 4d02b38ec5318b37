/*
 * Fills OpenSuccessActivity's view fields from a root view and clears them again. No click
 * listeners are attached here; OpenSuccessActivity sets its own in initListeners, so unbind only
 * nulls fields. A second unbind throws, because target is set to null by the first.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OpenSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; used to reject a repeated unbind.
   */
  private OpenSuccessActivity target;

  public OpenSuccessActivity_ViewBinding(OpenSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view has another type, so a
    // layout change surfaces at bind time rather than as a later null.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenSuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.imgStatus = null;
    target.secondTitle = null;
    target.thirdTitle = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvNext = null;
  }
}
