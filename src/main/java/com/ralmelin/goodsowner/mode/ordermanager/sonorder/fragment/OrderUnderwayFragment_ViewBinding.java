/*
 * Looks up each view field of OrderUnderwayFragment by resource id in the inflated layout, casts
 * it to the declared type, and clears the fields again on unbind. The fragment gets an instance
 * from ButterKnife.bind in onCreateView and calls unbind from onDestroy. A missing or wrongly
 * typed view makes findRequiredViewAsType throw, with the field named in its message.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class OrderUnderwayFragment_ViewBinding implements Unbinder {
  private OrderUnderwayFragment target;

  /**
   * Assigns all twenty bound fields. Each lookup is required, so the layout must contain every one
   * of these ids.
   */
  public OrderUnderwayFragment_ViewBinding(OrderUnderwayFragment target, View source) {
    this.target = target;

    target.timeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'timeStart'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'timeEnd'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.oneOrder = Utils.findRequiredViewAsType(source, R.id.one_order, "field 'oneOrder'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, "field 'notice1'", LinearLayout.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderUnderwayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops referring to the fragment.
    this.target = null;

    // Nulls the same twenty fields the constructor set, so the views can be collected while the
    // fragment lives on. Fragment code that runs after this sees null views.
    target.timeStart = null;
    target.to = null;
    target.timeEnd = null;
    target.query = null;
    target.orderAmount = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.reset = null;
    target.oneOrder = null;
    target.billType = null;
    target.chooseType = null;
    target.layoutTime = null;
    target.chooseCarLayout = null;
    target.notice = null;
    target.notice1 = null;
    target.contentNote = null;
    target.contentDo = null;
    target.btNext = null;
  }
}
