/*
 * Connects a CarDetailActivity to its views. The constructor finds each required view under source
 * by id, casts it to the field's type and assigns it, and unbind reverses this by nulling every
 * field. No listeners are attached here; the activity sets its own back handler after binding. A
 * missing id or wrong view class makes the lookup throw with a message naming the field.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws IllegalStateException.
   */
  private CarDetailActivity target;

  /**
   * Fields are filled in declaration order. If one lookup throws, the fields before it are already
   * set and the rest stay null.
   */
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarWeightNote = Utils.findRequiredViewAsType(source, R.id.tv_car_weight_note, "field 'tvCarWeightNote'", TextView.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TextView.class);
    target.tvCarLengthNote = Utils.findRequiredViewAsType(source, R.id.tv_car_length_note, "field 'tvCarLengthNote'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.tvCarSpaceNote = Utils.findRequiredViewAsType(source, R.id.tv_car_space_note, "field 'tvCarSpaceNote'", TextView.class);
    target.tvCarSpace = Utils.findRequiredViewAsType(source, R.id.tv_car_space, "field 'tvCarSpace'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the instance field is reset, so the null
    // check catches any repeat call.
    CarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be released even if the activity object is
    // still reachable. Any later use of these fields in the activity would find null.
    target.titleBack = null;
    target.titleContext = null;
    target.ivCar = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvCarWeightNote = null;
    target.tvCarWeight = null;
    target.tvCarLengthNote = null;
    target.tvCarLength = null;
    target.tvCarSpaceNote = null;
    target.tvCarSpace = null;
    target.recycle = null;
    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
  }
}
