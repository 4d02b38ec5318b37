/*
 * Fills the five view fields of a DeleteCarAdapter row holder from its row view and clears them on
 * unbind. Each lookup throws an IllegalStateException naming the field if the id is missing or the
 * view has another class. unbind nulls target first, so only the first call succeeds and a second
 * throws.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DeleteCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DeleteCarAdapter.MyViewHolder target;

  public DeleteCarAdapter$MyViewHolder_ViewBinding(DeleteCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // R.id.checkbox is required, so any layout bound with this holder must contain a CheckBox with
    // that id.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carOveright = Utils.findRequiredViewAsType(source, R.id.car_overight, "field 'carOveright'", TextView.class);
    target.carVolume = Utils.findRequiredViewAsType(source, R.id.car_volume, "field 'carVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteCarAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.carNo = null;
    target.carType = null;
    target.carOveright = null;
    target.carVolume = null;
  }
}
