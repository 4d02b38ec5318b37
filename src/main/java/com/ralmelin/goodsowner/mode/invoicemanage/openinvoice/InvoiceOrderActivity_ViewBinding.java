/*
 * Binds the activity's views by id and routes eleven clickable views to onAction, then clears it
 * all again on unbind. The constructor finds each required view, casts it to the field's type and
 * keeps the clickable ones so unbind can remove their listeners. Clicks go through
 * DebouncingOnClickListener, so a burst of fast clicks is handled only once. unbind sets target to
 * null first, so a second call throws IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class InvoiceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null after unbind.
   */
  private InvoiceOrderActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewTitleBack;

  private View viewBillType;

  private View viewChooseType;

  private View viewCheckbox;

  private View viewCheckbox2;

  private View viewTvNext;

  private View viewRbNoLimit;

  private View viewRbPublishCar;

  private View viewRbUseCar;

  private View viewReset;

  private View viewQuery;

  /**
   * A missing id or a wrong view type makes binding fail at once, with an error that names the
   * field and method.
   */
  public InvoiceOrderActivity_ViewBinding(final InvoiceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, so the same view can be stored both in the
    // field and for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference to them is kept
    // here.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill_type, "field 'billType' and method 'onAction'");
    target.billType = Utils.castView(view, R.id.bill_type, "field 'billType'", TextView.class);
    viewBillType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onAction'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", ImageView.class);
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    // A CheckBox toggles its checked state before the click listener runs, so onAction reads the
    // new state through isChecked.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAction'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onAction'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    viewCheckbox2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onAction'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", FrameLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    // The radio buttons also route to onAction, which only records carType for the next load.
    view = Utils.findRequiredView(source, R.id.rb_no_limit, "field 'rbNoLimit' and method 'onAction'");
    target.rbNoLimit = Utils.castView(view, R.id.rb_no_limit, "field 'rbNoLimit'", RadioButton.class);
    viewRbNoLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_publish_car, "field 'rbPublishCar' and method 'onAction'");
    target.rbPublishCar = Utils.castView(view, R.id.rb_publish_car, "field 'rbPublishCar'", RadioButton.class);
    viewRbPublishCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_use_car, "field 'rbUseCar' and method 'onAction'");
    target.rbUseCar = Utils.castView(view, R.id.rb_use_car, "field 'rbUseCar'", RadioButton.class);
    viewRbUseCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onAction'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onAction'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceOrderActivity target = this.target;
    // Because target is cleared before any other work, a repeated unbind fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds the view tree.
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
    target.layoutDrawer = null;
    target.drawerlayout = null;
    target.rbNoLimit = null;
    target.rbPublishCar = null;
    target.rbUseCar = null;
    target.reset = null;
    target.query = null;

    // Listeners are removed as well, because each anonymous listener refers to the target
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBillType.setOnClickListener(null);
    viewBillType = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewCheckbox2.setOnClickListener(null);
    viewCheckbox2 = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRbNoLimit.setOnClickListener(null);
    viewRbNoLimit = null;
    viewRbPublishCar.setOnClickListener(null);
    viewRbPublishCar = null;
    viewRbUseCar.setOnClickListener(null);
    viewRbUseCar = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
