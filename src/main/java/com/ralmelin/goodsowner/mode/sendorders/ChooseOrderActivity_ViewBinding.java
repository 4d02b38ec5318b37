/*
 * Binds ChooseOrderActivity's six view fields by looking up each layout id in the source view and
 * casting it to the field's declared type. A missing or mismatched view fails with the quoted
 * field name. unbind nulls the same fields and can run only once; a second call throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class ChooseOrderActivity_ViewBinding implements Unbinder {
  private ChooseOrderActivity target;

  public ChooseOrderActivity_ViewBinding(ChooseOrderActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // recycle and refreshLayout must resolve here, since initView and initListeners use both right
    // after binding without null checks.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
  }
}
