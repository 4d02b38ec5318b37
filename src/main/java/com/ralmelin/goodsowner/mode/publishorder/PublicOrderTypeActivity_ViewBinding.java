/*
 * Connects PublicOrderTypeActivity to its layout. Each annotated field is found in the source view
 * by id, checked for its type and assigned. The four clickable views also get a listener that
 * forwards the click to onViewClicked. unbind reverses this by nulling every field and removing
 * the four listeners, and it may run only once.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PublicOrderTypeActivity_ViewBinding implements Unbinder {
  private PublicOrderTypeActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * own fields are cleared.
   */
  private View viewTitleBack;

  private View viewRlPersonal;

  private View viewRlCompany;

  private View viewTvNext;

  public PublicOrderTypeActivity_ViewBinding(final PublicOrderTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a renamed id fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread re-enables clicking, so a fast double tap on Next runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    viewRlPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    viewRlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublicOrderTypeActivity target = this.target;
    // A second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so a field added there
    // needs a matching line here.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivPersonal = null;
    target.rlPersonal = null;
    target.ivCompany = null;
    target.rlCompany = null;
    target.ll1 = null;
    target.tvNext = null;

    // Listeners are removed through the saved references, because the target's fields are already
    // null at this point.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlPersonal.setOnClickListener(null);
    viewRlPersonal = null;
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
