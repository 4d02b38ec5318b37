/*
 * Connects the views of the payment success layout to the fields of SuccessPayAcitvity and routes
 * taps back to it. The constructor looks up each required view by id in the source view, casts it
 * to the field's type and assigns it to the target. The title back area and the done button also
 * get a debouncing click listener that forwards to onMyClick. unbind reverses this by nulling the
 * fields and detaching both listeners, and it can succeed only once.
 */
package com.ralmelin.goodsowner.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SuccessPayAcitvity_ViewBinding implements Unbinder {
  private SuccessPayAcitvity target;

  /**
   * The two clickable views are kept here as well as in the target's fields, so unbind can still
   * remove their listeners after it has cleared the target.
   */
  private View titleBackView;
  private View btDoneView;

  public SuccessPayAcitvity_ViewBinding(final SuccessPayAcitvity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method; ButterKnife uses it in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.joinandroborderresultTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_tv, "field 'joinandroborderresultTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.joinandroborderresultRl = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_rl, "field 'joinandroborderresultRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    btDoneView = view;
    // The same forwarding as for the title back area: both views call onMyClick, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessPayAcitvity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.joinandroborderresultTv = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.tv2 = null;
    target.joinandroborderresultRl = null;
    target.btDone = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
