/*
 * Connects PublishPayModelDialog's annotated fields to the views of its layout and releases them
 * on unbind. blank is looked up as a plain View with no type check. The other eight fields are
 * checked against their declared widget types.
 */
package com.ralmelin.goodsowner.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PublishPayModelDialog_ViewBinding implements Unbinder {
  private PublishPayModelDialog target;

  /**
   * Each lookup throws an exception naming the field when its id is absent from source, so the
   * layout must contain all nine ids.
   */
  public PublishPayModelDialog_ViewBinding(PublishPayModelDialog target, View source) {
    this.target = target;

    target.blank = Utils.findRequiredView(source, R.id.blank, "field 'blank'");
    target.selectcarpopupwindowCloseBtn = Utils.findRequiredViewAsType(source, R.id.selectcarpopupwindow_close_btn, "field 'selectcarpopupwindowCloseBtn'", Button.class);
    target.selectcarpopupwindowTitleTv = Utils.findRequiredViewAsType(source, R.id.selectcarpopupwindow_title_tv, "field 'selectcarpopupwindowTitleTv'", TextView.class);
    target.selectcarpopupwindowSureBtn = Utils.findRequiredViewAsType(source, R.id.selectcarpopupwindow_sure_btn, "field 'selectcarpopupwindowSureBtn'", Button.class);
    target.choosedOne = Utils.findRequiredViewAsType(source, R.id.choosed_one, "field 'choosedOne'", ImageView.class);
    target.insuranceOne = Utils.findRequiredViewAsType(source, R.id.insurance_one, "field 'insuranceOne'", LinearLayout.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.choosedTwo = Utils.findRequiredViewAsType(source, R.id.choosed_two, "field 'choosedTwo'", ImageView.class);
    target.insuranceTwo = Utils.findRequiredViewAsType(source, R.id.insurance_two, "field 'insuranceTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishPayModelDialog target = this.target;
    // Guards against a second unbind. The target is cleared before the fields so this check holds
    // for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blank = null;
    target.selectcarpopupwindowCloseBtn = null;
    target.selectcarpopupwindowTitleTv = null;
    target.selectcarpopupwindowSureBtn = null;
    target.choosedOne = null;
    target.insuranceOne = null;
    target.percent = null;
    target.choosedTwo = null;
    target.insuranceTwo = null;
  }
}
