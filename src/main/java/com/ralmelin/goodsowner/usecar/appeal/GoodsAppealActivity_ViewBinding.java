/*
 * Binds the activity's views from the source layout by id, failing when a required view is missing
 * or has the wrong type. Clicks on title_back reach onViewClicked through a debouncing listener.
 * unbind clears those fields and the listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class GoodsAppealActivity_ViewBinding implements Unbinder {
  private GoodsAppealActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View titleBackView;

  public GoodsAppealActivity_ViewBinding(final GoodsAppealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Filters rapid repeated clicks before forwarding them to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    GoodsAppealActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first lets a repeated unbind be detected by the null check above.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.cancelReason = null;
    target.recyclerView = null;
    target.btNext = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
