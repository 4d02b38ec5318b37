/*
 * Connects PayTansportFeeActivity's annotated fields to the views of its layout and routes clicks
 * to its onClick method. The constructor looks up each of the sixteen ids in the source view and
 * casts it to the field's type. For eight of them it also installs a debounced click listener.
 * unbind reverses this by nulling every field and removing those listeners, and it may be called
 * only once per binding.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Holds the activity and the eight clickable views, so unbind can detach exactly what the
 * constructor attached.
 */
public class PayTansportFeeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PayTansportFeeActivity target;

  private View titleBackView;

  private View cbWechatView;

  private View layoutWechatView;

  private View cbAliView;

  private View layoutAliView;

  private View btNextView;

  private View cbWalletView;

  private View layoutWalletView;

  /**
   * findRequiredView throws if an id is missing from the layout, and the description string names
   * the field and method in that error.
   */
  public PayTansportFeeActivity_ViewBinding(final PayTansportFeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the found view against the field's class and fails with the field name if
    // the types do not match.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    this.titleBackView = view;
    // setOnClickListener also makes the view clickable. This runs inside ButterKnife.bind in
    // onCreate, before any of the activity's own setClickable calls on the next button.
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvRouteDetail = Utils.findRequiredViewAsType(source, R.id.tv_route_detail, "field 'tvRouteDetail'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onClick'");
    target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", RadioButton.class);
    this.cbWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onClick'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    this.layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onClick'");
    target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", RadioButton.class);
    this.cbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'layoutAli' and method 'onClick'");
    target.layoutAli = Utils.castView(view, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
    this.layoutAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    this.btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewOne and viewTwo are plain View fields, so no cast is needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    view = Utils.findRequiredView(source, R.id.cb_wallet, "field 'cbWallet' and method 'onClick'");
    target.cbWallet = Utils.castView(view, R.id.cb_wallet, "field 'cbWallet'", RadioButton.class);
    this.cbWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWalletPay = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pay, "field 'tvWalletPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onClick'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    this.layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWalletNote = Utils.findRequiredViewAsType(source, R.id.tv_wallet_note, "field 'tvWalletNote'", TextView.class);
  }

  @Override
  public void unbind() {
    PayTansportFeeActivity target = this.target;
    // A second call throws instead of silently clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBack = null;
    target.titleContext = null;
    target.tvCarNo = null;
    target.tvRouteDetail = null;
    target.tvMoney = null;
    target.cbWechat = null;
    target.layoutWechat = null;
    target.cbAli = null;
    target.layoutAli = null;
    target.btNext = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.cbWallet = null;
    target.tvWalletPay = null;
    target.layoutWallet = null;
    target.tvWalletNote = null;

    // Listeners are removed through the views kept in this object, since the matching target
    // fields were already nulled above.
    this.titleBackView.setOnClickListener(null);
    this.titleBackView = null;
    this.cbWechatView.setOnClickListener(null);
    this.cbWechatView = null;
    this.layoutWechatView.setOnClickListener(null);
    this.layoutWechatView = null;
    this.cbAliView.setOnClickListener(null);
    this.cbAliView = null;
    this.layoutAliView.setOnClickListener(null);
    this.layoutAliView = null;
    this.btNextView.setOnClickListener(null);
    this.btNextView = null;
    this.cbWalletView.setOnClickListener(null);
    this.cbWalletView = null;
    this.layoutWalletView.setOnClickListener(null);
    this.layoutWalletView = null;
  }
}
