/*
 * Connects OrderManagerActivity's annotated fields and its onClick handler to views under the
 * given layout root. The constructor looks up each view by id and casts it to the field's type.
 * For each of the seven clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps a reference to each so unbind can detach it. unbind clears every
 * field and listener, and throws IllegalStateException if called a second time.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrderManagerActivity target;

  /**
   * Each *View field holds a clickable view so unbind can still remove its listener after the
   * activity's fields are cleared.
   */
  private View titleBackView;

  private View lookView;

  private View orderQrCodeView;

  private View publishOrderDetailView;

  private View stopOrderView;

  private View cancelOrderView;

  private View layoutFilterView;

  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from the layout. A renamed or removed id therefore fails at bind time rather than as a null
    // later.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // Views without a click binding are only looked up and cast; the lookup throws if the view's
    // class does not match the field's type.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onClick'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", LinearLayout.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.order_qr_code, "field 'orderQrCode' and method 'onClick'");
    target.orderQrCode = Utils.castView(view, R.id.order_qr_code, "field 'orderQrCode'", TextView.class);
    orderQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_order_detail, "field 'publishOrderDetail' and method 'onClick'");
    target.publishOrderDetail = Utils.castView(view, R.id.publish_order_detail, "field 'publishOrderDetail'", TextView.class);
    publishOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_order, "field 'stopOrder' and method 'onClick'");
    target.stopOrder = Utils.castView(view, R.id.stop_order, "field 'stopOrder'", TextView.class);
    stopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layout_filter, "field 'layoutFilter'", RelativeLayout.class);
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    OrderManagerActivity target = this.target;
    // A second call finds target already null and throws here instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.look = null;
    target.tl3 = null;
    target.rlTop = null;
    target.mainPager = null;
    target.orderQrCode = null;
    target.publishOrderDetail = null;
    target.stopOrder = null;
    target.cancelOrder = null;
    target.layoutFilter = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which
    // reference target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    orderQrCodeView.setOnClickListener(null);
    orderQrCodeView = null;
    publishOrderDetailView.setOnClickListener(null);
    publishOrderDetailView = null;
    stopOrderView.setOnClickListener(null);
    stopOrderView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
  }
}
