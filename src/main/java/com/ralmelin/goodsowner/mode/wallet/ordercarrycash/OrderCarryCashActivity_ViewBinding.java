/*
 * Connects the order cash-out screen's views to the fields of OrderCarryCashActivity and routes
 * clicks on three of them to its onAction method. The constructor finds each view by id in the
 * source view and assigns it, failing if one is missing or has the wrong type. It keeps the
 * clickable views so that unbind can detach their listeners. unbind is the reverse step: it clears
 * every field and listener and can run only once per binding.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class OrderCarryCashActivity_ViewBinding implements Unbinder {
  private OrderCarryCashActivity target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so that unbind can
   * remove their listeners after it has nulled the target.
   */
  private View titleBackView;

  private View checkboxView;

  private View tvNextView;

  public OrderCarryCashActivity_ViewBinding(final OrderCarryCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the untyped View is
    // needed again, both to store and to attach a listener; the description string only labels the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Back arrow, checkbox and next button all share one handler, so onAction must tell them apart
    // by the view it is given; the debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAction'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onAction'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCarryCashActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.layoutTime = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.checkbox = null;
    target.mTotalMoney = null;
    target.tvNext = null;

    // Removing the anonymous listeners drops their captured reference to the activity, so the
    // views no longer keep it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
