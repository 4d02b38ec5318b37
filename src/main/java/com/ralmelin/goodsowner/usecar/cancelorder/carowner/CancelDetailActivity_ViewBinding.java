/*
 * Connects each view field of CancelDetailActivity to its view in the inflated layout and clears
 * those fields again on unbind. The constructor looks up all fourteen ids at once, and unbind may
 * run only once for the target it was given.
 */
package com.ralmelin.goodsowner.usecar.cancelorder.carowner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CancelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks that the bindings are already
   * cleared.
   */
  private CancelDetailActivity target;

  /**
   * Looks up each id under source and casts it to the field's type; Utils.findRequiredViewAsType
   * throws, naming the field from the quoted text, when a view is missing or of another type, so
   * the layout must contain all fourteen ids.
   */
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvCancelDescribe = Utils.findRequiredViewAsType(source, R.id.tv_cancel_describe, "field 'tvCancelDescribe'", TextView.class);
    target.tvManagerTime = Utils.findRequiredViewAsType(source, R.id.tv_manager_time, "field 'tvManagerTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.layoutCertifing = Utils.findRequiredViewAsType(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImg2 = Utils.findRequiredViewAsType(source, R.id.cancel_img2, "field 'cancelImg2'", ImageView.class);
    target.cancelImg3 = Utils.findRequiredViewAsType(source, R.id.cancel_img3, "field 'cancelImg3'", ImageView.class);
    target.tvSendCancel = Utils.findRequiredViewAsType(source, R.id.tv_send_cancel, "field 'tvSendCancel'", TextView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
  }

  /**
   * Nulls the target reference before the fields so a second call fails with
   * IllegalStateException, then drops every view reference so the activity no longer holds its
   * views.
   */
  @Override
  public void unbind() {
    CancelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvCancelDescribe = null;
    target.tvManagerTime = null;
    target.tvCreateTime = null;
    target.layoutCertifing = null;
    target.cancelReason = null;
    target.cancelReasonLayout = null;
    target.tvUploadImg = null;
    target.cancelImg = null;
    target.cancelImg2 = null;
    target.cancelImg3 = null;
    target.tvSendCancel = null;
    target.layoutImg = null;
  }
}
