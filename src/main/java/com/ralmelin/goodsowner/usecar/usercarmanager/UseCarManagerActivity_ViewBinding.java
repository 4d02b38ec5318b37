/*
 * Connects a UseCarManagerActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. Only the title back view gets a debounced click listener,
 * which calls the activity's onClick. unbind clears the six fields, detaches that listener, and
 * throws IllegalStateException if called again.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;

public class UseCarManagerActivity_ViewBinding implements Unbinder {
  private UseCarManagerActivity target;

  /**
   * Holds the title back view so its listener can be removed after target.titleBack is cleared.
   */
  private View viewTitleBack;

  public UseCarManagerActivity_ViewBinding(final UseCarManagerActivity target, View source) {
    this.target = target;

    View view;
    // title_back is the only view fetched as a plain View, because it needs the listener. A
    // missing id or wrong class throws, and the quoted field name appears in the error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", LinearLayout.class);
    target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UseCarManagerActivity target = this.target;
    // target is nulled right after this check, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.look = null;
    target.tl3 = null;
    target.rlTop = null;
    target.mainPager = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
