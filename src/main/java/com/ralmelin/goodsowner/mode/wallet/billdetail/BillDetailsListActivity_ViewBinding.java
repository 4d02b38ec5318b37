/*
 * Connects the activity's view fields to views in the layout by id and routes clicks on the back
 * view to onMyClick. The constructor looks up each required view, checks its type, and stores it
 * on the target. unbind reverses this by clearing every field and the back view's click listener,
 * and it throws if it is called again after the bindings are already cleared.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class BillDetailsListActivity_ViewBinding implements Unbinder {
  private BillDetailsListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View titleBackView;

  public BillDetailsListActivity_ViewBinding(BillDetailsListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up first and cast separately because the same view is both stored on the target and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view on to the activity's
    // onMyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.confirmCar = Utils.findRequiredViewAsType(source, R.id.confirm_car, "field 'confirmCar'", TextView.class);
    target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailsListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.chooseType = null;
    target.gridView = null;
    target.reset = null;
    target.confirmCar = null;
    target.chooseCarLayout = null;
    target.billType = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
