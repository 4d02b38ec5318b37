/*
 * Connects PublishOrderDetailActivity to its layout. Every annotated field is looked up by id in
 * the source view, type-checked and assigned. The back button and the pay-info row also get a
 * listener that forwards to onViewClicked. All lookups are required, so a layout missing any of
 * these ids fails at bind time. unbind clears all the fields and both listeners, and it throws if
 * called a second time.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PublishOrderDetailActivity_ViewBinding implements Unbinder {
  private PublishOrderDetailActivity target;

  /**
   * Only the two clickable views are kept; unbind needs them to remove the listeners after the
   * target fields are nulled.
   */
  private View viewTitleBack;

  private View viewLayoutPayInfo;

  public PublishOrderDetailActivity_ViewBinding(final PublishOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it appears in the
    // exception when the id is absent.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // Clicks are debounced across views: after one click is handled, the others are ignored until
    // the main thread re-enables clicking, so a double tap on the pay-info row opens its screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.publishOrderNo = Utils.findRequiredViewAsType(source, R.id.publish_order_no, "field 'publishOrderNo'", TextView.class);
    target.layoutPublishOrderNo = Utils.findRequiredViewAsType(source, R.id.layout_publish_order_no, "field 'layoutPublishOrderNo'", RelativeLayout.class);
    // layoutPayInfo is both a field and a click source, so it is fetched untyped first and then
    // cast; the plain fields below use the combined typed lookup.
    view = Utils.findRequiredView(source, R.id.layout_pay_info, "field 'layoutPayInfo' and method 'onViewClicked'");
    target.layoutPayInfo = Utils.castView(view, R.id.layout_pay_info, "field 'layoutPayInfo'", RelativeLayout.class);
    viewLayoutPayInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLoadAddress = Utils.findRequiredViewAsType(source, R.id.layout_load_address, "field 'layoutLoadAddress'", FrameLayout.class);
    target.layoutUnloadAddress = Utils.findRequiredViewAsType(source, R.id.layout_unload_address, "field 'layoutUnloadAddress'", FrameLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
    // ivDivider is declared as a plain View, so findRequiredView is used directly with no cast.
    target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
    target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextView.class);
    target.layoutLoadTime = Utils.findRequiredViewAsType(source, R.id.layout_load_time, "field 'layoutLoadTime'", RelativeLayout.class);
    target.chooseGoodsType = Utils.findRequiredViewAsType(source, R.id.choose_goods_type, "field 'chooseGoodsType'", TextView.class);
    target.layoutGoodsType = Utils.findRequiredViewAsType(source, R.id.layout_goods_type, "field 'layoutGoodsType'", RelativeLayout.class);
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", TextView.class);
    target.layoutAmounts = Utils.findRequiredViewAsType(source, R.id.layout_amounts, "field 'layoutAmounts'", RelativeLayout.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    target.layoutInsurance = Utils.findRequiredViewAsType(source, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    target.layoutOilPercent = Utils.findRequiredViewAsType(source, R.id.layout_oil_percent, "field 'layoutOilPercent'", RelativeLayout.class);
    target.tvAutoReceive = Utils.findRequiredViewAsType(source, R.id.tv_auto_receive, "field 'tvAutoReceive'", TextView.class);
    target.layoutAuto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'layoutAuto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PublishOrderDetailActivity target = this.target;
    // Guards against a repeat call; the target reference is dropped right after, so this check
    // alone detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so a field added there
    // needs a matching line here.
    target.titleBack = null;
    target.titleContext = null;
    target.publishOrderNo = null;
    target.layoutPublishOrderNo = null;
    target.layoutPayInfo = null;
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
    target.chooseGoodsType = null;
    target.layoutGoodsType = null;
    target.goodsAmount = null;
    target.layoutAmounts = null;
    target.goodsPrice = null;
    target.layoutPrice = null;
    target.insurance = null;
    target.layoutInsurance = null;
    target.oilPercent = null;
    target.layoutOilPercent = null;
    target.tvAutoReceive = null;
    target.layoutAuto = null;

    // Listeners are removed last, through the saved references, because the target's fields are
    // already null.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutPayInfo.setOnClickListener(null);
    viewLayoutPayInfo = null;
  }
}
