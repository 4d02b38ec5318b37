/*
 * Attaches the views of CarryCashScheduleActivity's layout to its fields, and detaches them again.
 * The constructor looks up each id in the given root view as a required view of the declared type,
 * and unbind() clears every field. A binder can be used only once: after unbind() its target is
 * null.
 */
package com.ralmelin.goodsowner.mode.wallet.cash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CarryCashScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so a second unbind can be detected.
   */
  private CarryCashScheduleActivity target;

  public CarryCashScheduleActivity_ViewBinding(CarryCashScheduleActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the text passed along, so a missing view or a wrong type can
    // be traced to the field that caused it.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.cashAmount = Utils.findRequiredViewAsType(source, R.id.cash_amount, "field 'cashAmount'", TextView.class);
    target.carryCashType = Utils.findRequiredViewAsType(source, R.id.carry_cash_type, "field 'carryCashType'", TextView.class);
    target.ivStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'ivStatus1'", ImageView.class);
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.tv_note1, "field 'tvNote1'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTime'", TextView.class);
    target.statusMoney = Utils.findRequiredViewAsType(source, R.id.status_money, "field 'statusMoney'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", Button.class);
  }

  @Override
  public void unbind() {
    CarryCashScheduleActivity target = this.target;
    // A second call finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binder's references to the views once unbinding is done.
    target.titleBack = null;
    target.titleContext = null;
    target.cashAmount = null;
    target.carryCashType = null;
    target.ivStatus1 = null;
    target.tvNote1 = null;
    target.tv1 = null;
    target.tvNote2 = null;
    target.tv2 = null;
    target.tvNote3 = null;
    target.tv3 = null;
    target.tvNote4 = null;
    target.tv4 = null;
    target.status = null;
    target.createTime = null;
    target.arriveTime = null;
    target.statusMoney = null;
    target.finish = null;
  }
}
