/*
 * Connects CameraActivity's annotated fields to the views in its layout and routes clicks to its
 * handler methods once ButterKnife.bind runs in onCreate. The constructor looks up each view by
 * id, fails if a view is missing or of the wrong type, and keeps the clickable views. Keeping them
 * lets unbind detach their listeners later. unbind clears every field and listener and may be
 * called only once.
 */
package com.ralmelin.goodsowner.mode.camera;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.camerafragment.widgets.RecordButton;
import com.ralmelin.goodsowner.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CameraActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewFlashSwitch;
  private View viewRecord;
  private View viewCancel;
  private View viewConfirm;
  private View viewLayoutPreview;
  private View viewBack;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The description string names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    viewFlashSwitch = Utils.findRequiredView(source, R.id.flash_switch_view, "field 'flashSwitchView' and method 'onFlashSwitcClicked'");
    target.flashSwitchView = Utils.castView(viewFlashSwitch, R.id.flash_switch_view, "field 'flashSwitchView'", ImageView.class);
    // DebouncingOnClickListener filters rapid repeat clicks before they reach the handler. This
    // filtering happens in addition to the 3000 ms window in onRecordButtonClicked.
    viewFlashSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashSwitcClicked();
      }
    });
    viewRecord = Utils.findRequiredView(source, R.id.record_button, "field 'recordButton' and method 'onRecordButtonClicked'");
    target.recordButton = Utils.castView(viewRecord, R.id.record_button, "field 'recordButton'", RecordButton.class);
    viewRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordButtonClicked();
      }
    });
    // Cancel, confirm, the preview layout and back all call the shared onClicked with the clicked
    // view, and that handler switches on its id.
    viewCancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClicked'");
    target.ivCancel = Utils.castView(viewCancel, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    viewConfirm = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onClicked'");
    target.ivConfirm = Utils.castView(viewConfirm, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    viewLayoutPreview = Utils.findRequiredView(source, R.id.layout_preview, "field 'layoutPreview' and method 'onClicked'");
    target.layoutPreview = Utils.castView(viewLayoutPreview, R.id.layout_preview, "field 'layoutPreview'", ConstraintLayout.class);
    viewLayoutPreview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ivCameraBack = Utils.findRequiredViewAsType(source, R.id.iv_camera_back, "field 'ivCameraBack'", ImageView.class);
    viewBack = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClicked'");
    target.tvBack = Utils.castView(viewBack, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // viewOne and viewTwo are plain Views, so no cast is needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.flashSwitchView = null;
    target.recordButton = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.layoutPreview = null;
    target.ivCameraBack = null;
    target.tvBack = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.tvNote = null;
    target.ivPreview = null;
    target.tvAuto = null;

    viewFlashSwitch.setOnClickListener(null);
    viewFlashSwitch = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewLayoutPreview.setOnClickListener(null);
    viewLayoutPreview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
