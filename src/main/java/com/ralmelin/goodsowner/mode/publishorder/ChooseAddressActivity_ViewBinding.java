/*
 * Connects ChooseAddressActivity's annotated fields to views found inside the given source view,
 * and routes six clickable views to its onViewClicked. Each lookup is required, so a missing id or
 * a view of the wrong type stops binding with an error that quotes the field description. Click
 * listeners are DebouncingOnClickListener instances, which suppress rapid repeat clicks. The
 * clickable views are kept in their own fields so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its already-cleared marker.
   */
  private ChooseAddressActivity target;

  /**
   * This and the five view fields below are kept only so unbind can remove their click listeners.
   */
  private View titleBackView;

  private View loadAddressView;

  private View unloadAddressView;

  private View loadTimeView;

  private View unloadTimeView;

  private View nextView;

  /**
   * Every id is looked up inside source, so this must run after the activity's content view
   * exists; onCreate calls ButterKnife.bind only after setContentView.
   */
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once, cast to its field type, stored for unbind, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Every listener forwards the clicked view to the single onViewClicked, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_load_address, "field 'layoutLoadAddress' and method 'onViewClicked'");
    target.layoutLoadAddress = Utils.castView(view, R.id.layout_load_address, "field 'layoutLoadAddress'", FrameLayout.class);
    loadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unload_address, "field 'layoutUnloadAddress' and method 'onViewClicked'");
    target.layoutUnloadAddress = Utils.castView(view, R.id.layout_unload_address, "field 'layoutUnloadAddress'", FrameLayout.class);
    unloadAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
    // ivDivider is declared as a plain View, so it is assigned without a typed lookup.
    target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
    target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_load_time, "field 'layoutLoadTime' and method 'onViewClicked'");
    target.layoutLoadTime = Utils.castView(view, R.id.layout_load_time, "field 'layoutLoadTime'", RelativeLayout.class);
    loadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unloadTime = Utils.findRequiredViewAsType(source, R.id.unload_time, "field 'unloadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_unload_time, "field 'layoutUnloadTime' and method 'onViewClicked'");
    target.layoutUnloadTime = Utils.castView(view, R.id.layout_unload_time, "field 'layoutUnloadTime'", RelativeLayout.class);
    unloadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null. It clears the activity's view fields
   * first, then removes each stored click listener so the views no longer call back into the
   * activity.
   */
  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.layoutLoadAddress = null;
    target.layoutUnloadAddress = null;
    target.ivStart = null;
    target.tvStart = null;
    target.tvStartCity = null;
    target.tvStartDetail = null;
    target.ivDivider = null;
    target.ivEnd = null;
    target.tvEnd = null;
    target.tvEndCity = null;
    target.tvEndDetail = null;
    target.loadTime = null;
    target.layoutLoadTime = null;
    target.unloadTime = null;
    target.layoutUnloadTime = null;
    target.btNext = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    loadAddressView.setOnClickListener(null);
    loadAddressView = null;
    unloadAddressView.setOnClickListener(null);
    unloadAddressView = null;
    loadTimeView.setOnClickListener(null);
    loadTimeView = null;
    unloadTimeView.setOnClickListener(null);
    unloadTimeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
