/*
 * Connects MessageListActivity's annotated fields and click handler to the inflated layout, and
 * undoes this in unbind. The constructor looks up each required view by id, stores it in the
 * activity's field, and sends clicks on the back view and the all-read view to onAction through
 * debouncing listeners. unbind nulls those fields and detaches both listeners; it may run only
 * once.
 */
package com.ralmelin.goodsowner.mode.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private MessageListActivity target;

  /**
   * Kept only so that unbind can remove the click listener again.
   */
  private View viewTitleBack;

  private View viewAllRead;

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, with this description naming the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.mybankcardTv = Utils.findRequiredViewAsType(source, R.id.mybankcard_tv, "field 'mybankcardTv'", TextView.class);
    target.noMsgLayout = Utils.findRequiredViewAsType(source, R.id.no_msg_layout, "field 'noMsgLayout'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_read, "method 'onAction'");
    viewAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Throws instead of silently doing nothing, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.mybankcardTv = null;
    target.noMsgLayout = null;
    target.recycle = null;
    target.refreshLayout = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
  }
}
