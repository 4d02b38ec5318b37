/*
 * Binds LookCancelReasonActivity's ten annotated view fields to views found in a root view, and
 * nulls them on unbind. Besides the eight ids the cancel screen binds, it also needs tv_upload_img
 * and layout_img, so the shared layout must keep both.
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

public class LookCancelReasonActivity_ViewBinding implements Unbinder {
  private LookCancelReasonActivity target;

  /**
   * A missing id or a view of another class makes findRequiredViewAsType throw with the quoted
   * field description, so a layout mismatch fails at bind time rather than later.
   */
  public LookCancelReasonActivity_ViewBinding(LookCancelReasonActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.tvPoundsheet = Utils.findRequiredViewAsType(source, R.id.tv_poundsheet, "field 'tvPoundsheet'", TextView.class);
    target.imgNote = Utils.findRequiredViewAsType(source, R.id.img_note, "field 'imgNote'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LookCancelReasonActivity target = this.target;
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
    target.tvUploadImg = null;
    target.layoutImg = null;
  }
}
