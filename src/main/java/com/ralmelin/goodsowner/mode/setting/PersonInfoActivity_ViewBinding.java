/*
 * Connects each view field of PersonInfoActivity to the view with its id inside a source view,
 * checking the type, and clears those fields again on unbind.
 */
package com.ralmelin.goodsowner.mode.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private PersonInfoActivity target;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message; the later lookups follow the same rule.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.personStatus = Utils.findRequiredViewAsType(source, R.id.person_status, "field 'personStatus'", ImageView.class);
    target.avatarCertified = Utils.findRequiredViewAsType(source, R.id.avatar_certified, "field 'avatarCertified'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.verifyRole = Utils.findRequiredViewAsType(source, R.id.verify_role, "field 'verifyRole'", TextView.class);
    target.nameVerify = Utils.findRequiredViewAsType(source, R.id.name_verify, "field 'nameVerify'", ImageView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.imgVerifyStatus = Utils.findRequiredViewAsType(source, R.id.img_verify_status, "field 'imgVerifyStatus'", ImageView.class);
    target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
    target.carVerify = Utils.findRequiredViewAsType(source, R.id.car_verify, "field 'carVerify'", ImageView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.imgCarStatus = Utils.findRequiredViewAsType(source, R.id.img_car_status, "field 'imgCarStatus'", ImageView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so every later unbind call fails at the check above.
    this.target = null;

    // Nulling each field releases the views, so the activity keeps no references to its layout
    // after unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.ivHead = null;
    target.personStatus = null;
    target.avatarCertified = null;
    target.tvName = null;
    target.rlName = null;
    target.verifyRole = null;
    target.nameVerify = null;
    target.tvVerifyStatus = null;
    target.imgVerifyStatus = null;
    target.rlVerify = null;
    target.carVerify = null;
    target.tvCarStatus = null;
    target.imgCarStatus = null;
    target.rlCar = null;
  }
}
