/*
 * Fills the four text fields of a UsualCarAdapter row holder from its row view and nulls them on
 * unbind. Each lookup throws an IllegalStateException naming the field if the id is missing or the
 * view has another class. The target is nulled before the fields, so a repeated unbind throws
 * instead of clearing again.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UsualCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UsualCarAdapter.MyViewHolder target;

  public UsualCarAdapter$MyViewHolder_ViewBinding(UsualCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carOveright = Utils.findRequiredViewAsType(source, R.id.car_overight, "field 'carOveright'", TextView.class);
    target.carVolume = Utils.findRequiredViewAsType(source, R.id.car_volume, "field 'carVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    UsualCarAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNo = null;
    target.carType = null;
    target.carOveright = null;
    target.carVolume = null;
  }
}
