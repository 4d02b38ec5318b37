/*
 * Connects ArriveActivity's view fields to the views in its content layout when ButterKnife.bind
 * is called. The constructor looks up each view by id, casts it to the field's declared type, and
 * assigns it straight to the activity's package-visible field. unbind clears every one of those
 * fields and lets go of the activity. It may be called only once, and a second call throws. Any
 * field added to or removed from the activity's @BindView list must also be added here or removed
 * from both the constructor and unbind.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Implements ButterKnife's Unbinder, so the object returned by ButterKnife.bind is an instance of
 * this class.
 */
public class ArriveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null on the first unbind. The null value is how a repeated
   * unbind is detected.
   */
  private ArriveActivity target;

  /**
   * source is the root view searched for every id. Each lookup fails at once if its view is
   * missing or has the wrong type, so the activity never gets a partly bound set of fields.
   */
  public ArriveActivity_ViewBinding(ArriveActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when this lookup fails.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'dot3'", ImageView.class);
    target.ivUnload = Utils.findRequiredViewAsType(source, R.id.iv_unload, "field 'ivUnload'", ImageView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.tvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'tvUnload'", TextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvLoadNote = Utils.findRequiredViewAsType(source, R.id.tv_load_note, "field 'tvLoadNote'", TextView.class);
    target.tvLoadUnit = Utils.findRequiredViewAsType(source, R.id.tv_load_unit, "field 'tvLoadUnit'", TextView.class);
    target.tvLoadAmount = Utils.findRequiredViewAsType(source, R.id.tv_load_amount, "field 'tvLoadAmount'", TextView.class);
    target.tvUnloadNote = Utils.findRequiredViewAsType(source, R.id.tv_unload_note, "field 'tvUnloadNote'", TextView.class);
    target.tvUnloadUnit = Utils.findRequiredViewAsType(source, R.id.tv_unload_unit, "field 'tvUnloadUnit'", TextView.class);
    target.tvUnloadAmount = Utils.findRequiredViewAsType(source, R.id.tv_unload_amount, "field 'tvUnloadAmount'", TextView.class);
    target.ivLoadBill = Utils.findRequiredViewAsType(source, R.id.iv_load_bill, "field 'ivLoadBill'", ImageView.class);
    target.ivUnloadBill = Utils.findRequiredViewAsType(source, R.id.iv_unload_bill, "field 'ivUnloadBill'", ImageView.class);
    target.etActrueArrive = Utils.findRequiredViewAsType(source, R.id.et_actrue_arrive, "field 'etActrueArrive'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.layoutCurrentOrder = Utils.findRequiredViewAsType(source, R.id.layout_current_order, "field 'layoutCurrentOrder'", FrameLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.note2 = Utils.findRequiredViewAsType(source, R.id.note2, "field 'note2'", TextView.class);
    target.note3 = Utils.findRequiredViewAsType(source, R.id.note3, "field 'note3'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Releases the views so they are no longer reachable through the activity after the screen is
   * torn down.
   */
  @Override
  public void unbind() {
    ArriveActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null and
    // hide the mistake.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this binding object keeps no link
    // to the activity.
    this.target = null;

    // Every field set in the constructor is reset here, one for one, so any access to a view after
    // unbind fails with a null reference.
    target.titleBack = null;
    target.titleContext = null;
    target.btTrack = null;
    target.ivLoad = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.ivUnload = null;
    target.tvLoad = null;
    target.tvUnload = null;
    target.carNo = null;
    target.ivExpand = null;
    target.tvLoadNote = null;
    target.tvLoadUnit = null;
    target.tvLoadAmount = null;
    target.tvUnloadNote = null;
    target.tvUnloadUnit = null;
    target.tvUnloadAmount = null;
    target.ivLoadBill = null;
    target.ivUnloadBill = null;
    target.etActrueArrive = null;
    target.money = null;
    target.seekBar = null;
    target.layoutCurrentOrder = null;
    target.note = null;
    target.note2 = null;
    target.note3 = null;
    target.line = null;
    target.editAmount = null;
    target.tvTime = null;
  }
}
