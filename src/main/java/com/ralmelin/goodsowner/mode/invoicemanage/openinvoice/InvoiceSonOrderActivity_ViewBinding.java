/*
 * Connects InvoiceSonOrderActivity's view fields to the views inside a given root view, and later
 * releases them. The constructor finds each ID in the root and assigns the matching field. The
 * four clickable views (back arrow, both select-all boxes and Next) also get a
 * DebouncingOnClickListener that forwards to onAction. unbind clears the fields and those
 * listeners, and throws if it is called a second time.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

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

public class InvoiceSonOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is caught.
   */
  private InvoiceSonOrderActivity target;

  /**
   * The four click-bound views are kept here so unbind can remove their listeners.
   */
  private View titleBackView;

  private View checkboxView;

  private View checkbox2View;

  private View tvNextView;

  public InvoiceSonOrderActivity_ViewBinding(final InvoiceSonOrderActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick burst of taps reaches onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    // Views without a click binding are looked up and cast in one step; a missing ID or a view of
    // another type throws here, at bind time.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    // The check boxes route their clicks to onAction too, which reads their already-toggled state.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAction'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onAction'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    checkbox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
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
    // Copying target to a local lets the field be cleared first, so a second call hits the null
    // check above.
    InvoiceSonOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.titleBack = null;
    target.titleContext = null;
    target.billType = null;
    target.chooseType = null;
    target.layoutTime = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.orderNumber = null;
    target.mTotalMoney = null;
    target.checkbox = null;
    target.checkbox2 = null;
    target.tvNext = null;

    // Removing each listener drops the anonymous class's reference to target, the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    checkbox2View.setOnClickListener(null);
    checkbox2View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
