/*
 * Connects a ChooseGoodsTypeActivity to the views under a layout root. The constructor looks up
 * five required views by id and stores them in the activity's fields. Clicks on the back title bar
 * and on the next button go to the activity's onViewClicked through debouncing listeners. unbind
 * undoes this once by nulling the activity's fields and detaching both listeners. The constructor
 * must run before unbind, and a second unbind throws.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ChooseGoodsTypeActivity_ViewBinding implements Unbinder {
  private ChooseGoodsTypeActivity target;

  /**
   * Kept so unbind can remove the click listener set on it; tvNextView does the same for the next
   * button.
   */
  private View titleBackView;

  private View tvNextView;

  public ChooseGoodsTypeActivity_ViewBinding(final ChooseGoodsTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGoodsTypeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.gridView = null;
    target.tvNext = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
