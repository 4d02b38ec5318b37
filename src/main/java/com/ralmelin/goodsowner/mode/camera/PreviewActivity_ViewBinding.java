/*
 * Binds PreviewActivity's five view fields by id for ButterKnife and clears them again in unbind.
 * No click listeners are attached here; PreviewActivity sets its own after binding.
 */
package com.ralmelin.goodsowner.mode.camera;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'layoutPreview'", ConstraintLayout.class);
    target.previewActivityContainer = Utils.findRequiredViewAsType(source, R.id.preview_activity_container, "field 'previewActivityContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.layoutPreview = null;
    target.previewActivityContainer = null;
  }
}
