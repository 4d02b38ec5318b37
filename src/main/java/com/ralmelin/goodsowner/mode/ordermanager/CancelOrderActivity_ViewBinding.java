/*
 * Binds CancelOrderActivity's annotated view fields to the views inside a given root and clears
 * them again on unbind. The constructor looks up each id and casts it to the field's type. unbind
 * nulls the same eight fields, and unbinding twice throws.
 */
package com.ralmelin.goodsowner.mode.ordermanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or its view has another
   * type. Layout changes must keep every id used here.
   */
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.tvPoundsheet = Utils.findRequiredViewAsType(source, R.id.tv_poundsheet, "field 'tvPoundsheet'", TextView.class);
    target.imgNote = Utils.findRequiredViewAsType(source, R.id.img_note, "field 'imgNote'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.cancelReason = null;
    target.cancelReasonLayout = null;
    target.cancelImg = null;
    target.tvPoundsheet = null;
    target.imgNote = null;
    target.btNext = null;
  }
}
