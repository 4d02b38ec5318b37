/*
 * Attaches CommonTruckActivity's @BindView fields to views found under a source view and sends
 * clicks on the back title and the look button to onAction. unbind reverses this by nulling the
 * activity's view fields and removing the two click listeners.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class CommonTruckActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, which marks the binding as cleared.
   */
  private CommonTruckActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;

  private View lookView;

  /**
   * Every lookup is required, so a layout lacking any of these ids throws at once with the quoted
   * field description.
   */
  public CommonTruckActivity_ViewBinding(CommonTruckActivity target, View source) {
    this.target = target;

    // view is reused for the two views that need both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener forwards the click to onAction, ignoring further clicks that come
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onAction'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", LinearLayout.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTruckActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.look = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.contentDo = null;

    // Removing the listeners drops their reference to the activity held by the anonymous classes.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
