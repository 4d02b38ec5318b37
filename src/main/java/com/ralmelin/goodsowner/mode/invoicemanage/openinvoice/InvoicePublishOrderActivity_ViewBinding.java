/*
 * ButterKnife binding for InvoicePublishOrderActivity: the constructor looks up each annotated
 * view in source, assigns it to the activity's field, and attaches debounced click listeners on
 * the back and next views that forward to onViewClicked. unbind reverses this once; a second call
 * throws IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class InvoicePublishOrderActivity_ViewBinding implements Unbinder {
  private InvoicePublishOrderActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's fields have been cleared.
   */
  private View viewTitleBack;

  private View viewNext;

  public InvoicePublishOrderActivity_ViewBinding(final InvoicePublishOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // dispatched, so a double tap on next starts one confirm screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrder'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoicePublishOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.iv1 = null;
    target.noOrder = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.next = null;

    // Removing the listeners drops their reference to the activity held by the views.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
