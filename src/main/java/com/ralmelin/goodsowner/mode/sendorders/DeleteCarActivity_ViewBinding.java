/*
 * Looks up the views that DeleteCarActivity needs in the given layout root and stores each one in
 * a field of the activity. It also routes clicks on title_back, checkbox and tv_next to the
 * activity's single onAction method. unbind reverses both steps: it nulls the activity's view
 * fields and detaches the three click listeners. A second call to unbind throws, because the first
 * call clears target.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class DeleteCarActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; once it is null, a later unbind
   * call throws.
   */
  private DeleteCarActivity target;

  /**
   * This field and the two below keep the clickable views only so that unbind can remove their
   * listeners after the activity's own fields have been cleared.
   */
  private View titleBackView;

  private View checkboxView;

  private View tvNextView;

  public DeleteCarActivity_ViewBinding(final DeleteCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the description string only appears in
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener drops a repeat click until its reset runs on the next frame, and
    // it passes the tapped view on, so onAction can tell which of the three views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    // Views that need no click handling are looked up and cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.headNote = Utils.findRequiredViewAsType(source, R.id.head_note, "field 'headNote'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // CheckBox toggles its checked state before it calls the click listener, so onAction sees the
    // new state.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAction'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    target.chooseNumber = Utils.findRequiredViewAsType(source, R.id.choose_number, "field 'chooseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onAction'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteCarActivity target = this.target;
    // Clearing target before the view fields makes a repeated unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.headNote = null;
    target.layoutHead = null;
    target.note = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.checkbox = null;
    target.chooseNumber = null;
    target.tvNext = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which in turn
    // hold the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
