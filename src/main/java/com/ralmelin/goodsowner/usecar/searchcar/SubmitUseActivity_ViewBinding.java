/*
 * Binds the layout of SubmitUseActivity to that activity's fields. The constructor looks up each
 * required view in source by resource ID, checks its declared type and assigns it. For fourteen
 * views it also installs a debounced click listener that calls the activity's shared onClick. Each
 * clickable view is kept in a binding field so that unbind, which may run once after construction,
 * can null the activity's fields and then detach the listeners. Lookups run in sequence, and any
 * missing ID or mismatched type throws, leaving the fields assigned so far in place.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SubmitUseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is the only marker that unbind has
   * already run.
   */
  private SubmitUseActivity target;

  /**
   * Each view* field holds a clickable view apart from the activity's field. unbind nulls the
   * activity's fields first and still needs these references to remove the listeners.
   */
  private View viewTitleBack;

  private View viewLayoutStart;

  private View viewLayoutEnd;

  private View viewLayoutTime;

  private View viewLayoutPrice;

  private View viewLayoutGoodsType;

  private View viewTvMinus;

  private View viewTvAdd;

  private View viewTvMinus2;

  private View viewTvAdd2;

  private View viewLayoutInsurance;

  private View viewLayoutService;

  private View viewDetailMoney;

  private View viewSubmit;

  /**
   * target is final because every anonymous listener below captures it. source must already
   * contain the inflated layout, since each lookup happens immediately and is not retried.
   */
  public SubmitUseActivity_ViewBinding(final SubmitUseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // This is the same title_back ID as on the search screen, but here the view must be a
    // RelativeLayout. castView throws if the layout declares another type, so this class and the
    // layout file change together.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The debounced listener drops a click that arrives while another debounced click is still
    // pending, so a rapid double tap on any of these controls reaches onClick once. Every listener
    // calls the same onClick, so the view passed in is its only way to tell the fourteen sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start, "field 'layoutStart' and method 'onClick'");
    // layout_start and layout_end must be FrameLayouts in this layout. The search screen binds
    // LinearLayouts under the same IDs.
    target.layoutStart = Utils.castView(view, R.id.layout_start, "field 'layoutStart'", FrameLayout.class);
    viewLayoutStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end, "field 'layoutEnd' and method 'onClick'");
    target.layoutEnd = Utils.castView(view, R.id.layout_end, "field 'layoutEnd'", FrameLayout.class);
    viewLayoutEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivStart and ivEnd are checked as TextView, so the layout must declare them as TextView or a
    // subclass.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
    // ivDivider is looked up without a type check and stored as a plain View, so any view class in
    // the layout satisfies it.
    target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onClick'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    viewLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    viewLayoutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_type, "field 'layoutGoodsType' and method 'onClick'");
    target.layoutGoodsType = Utils.castView(view, R.id.layout_goods_type, "field 'layoutGoodsType'", LinearLayout.class);
    viewLayoutGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etLength, etWith and etHeight are only stored as EditText fields. No text watcher is added,
    // so nothing in this binding reacts to typing in them or updates tvVolume.
    target.etLength = Utils.findRequiredViewAsType(source, R.id.et_length, "field 'etLength'", EditText.class);
    target.etWith = Utils.findRequiredViewAsType(source, R.id.et_with, "field 'etWith'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.layoutCute = Utils.findRequiredViewAsType(source, R.id.layout_cute, "field 'layoutCute'", LinearLayout.class);
    // tvMinus and tvAdd are bound just before and after etKg, and tvMinus2 and tvAdd2 around etT.
    // All four only forward clicks, so the binding itself never touches etKg or etT when they are
    // tapped.
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onClick'");
    target.tvMinus = Utils.castView(view, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    viewTvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etKg and etT below are plain EditText lookups with no listener of their own.
    target.etKg = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'etKg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.layoutKg = Utils.findRequiredViewAsType(source, R.id.layout_kg, "field 'layoutKg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_minus2, "field 'tvMinus2' and method 'onClick'");
    target.tvMinus2 = Utils.castView(view, R.id.tv_minus2, "field 'tvMinus2'", TextView.class);
    viewTvMinus2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etT = Utils.findRequiredViewAsType(source, R.id.et_t, "field 'etT'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add2, "field 'tvAdd2' and method 'onClick'");
    target.tvAdd2 = Utils.castView(view, R.id.tv_add2, "field 'tvAdd2'", TextView.class);
    viewTvAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvT'", TextView.class);
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    // insurance is a display field only. Taps in this area reach onClick only through
    // layoutInsurance's listener.
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onClick'");
    target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    viewLayoutInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceNote = Utils.findRequiredViewAsType(source, R.id.tv_service_note, "field 'tvServiceNote'", TextView.class);
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_service, "field 'layoutService' and method 'onClick'");
    target.layoutService = Utils.castView(view, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    viewLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    // Only the ConstraintLayout gets a listener. shouldPay, totalMoney and lookDetail, bound just
    // above, have none of their own.
    view = Utils.findRequiredView(source, R.id.detail_money, "field 'detailMoney' and method 'onClick'");
    target.detailMoney = Utils.castView(view, R.id.detail_money, "field 'detailMoney'", ConstraintLayout.class);
    viewDetailMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // submit uses the same debouncing, which drops a rapid second tap before it reaches onClick.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollView, tvStartCity and tvEndCity are ordinary required lookups bound last. A layout
    // missing any of them fails construction after all listeners above are already installed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
  }

  /**
   * Must be called at most once, after the constructor has returned normally.
   */
  @Override
  public void unbind() {
    SubmitUseActivity target = this.target;
    // A repeated call sees the null set by the first one and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding object itself no longer holds the activity.
    this.target = null;

    // Every field assigned in the constructor is reset, including the display-only ones. Activity
    // code that reads one of them after unbind gets null.
    target.titleBack = null;
    target.titleContext = null;
    target.layoutStart = null;
    target.layoutEnd = null;
    target.ivStart = null;
    target.tvStart = null;
    target.tvStartDetail = null;
    target.ivDivider = null;
    target.ivEnd = null;
    target.tvEnd = null;
    target.tvEndDetail = null;
    target.tvTime = null;
    target.layoutTime = null;
    target.tvPriceType = null;
    target.layoutPrice = null;
    target.tvGoodsType = null;
    target.layoutGoodsType = null;
    target.etLength = null;
    target.etWith = null;
    target.etHeight = null;
    target.tvVolume = null;
    target.layoutCute = null;
    target.tvMinus = null;
    target.etKg = null;
    target.tvAdd = null;
    target.tvKg = null;
    target.layoutKg = null;
    target.tvMinus2 = null;
    target.etT = null;
    target.tvAdd2 = null;
    target.tvT = null;
    target.layoutT = null;
    target.insurance = null;
    target.layoutInsurance = null;
    target.tvServiceNote = null;
    target.oilPercent = null;
    target.layoutService = null;
    target.shouldPay = null;
    target.totalMoney = null;
    target.lookDetail = null;
    target.detailMoney = null;
    target.submit = null;
    target.scrollView = null;
    target.tvStartCity = null;
    target.tvEndCity = null;

    // Detaching each listener releases the anonymous object that captured target. A view still
    // referenced elsewhere then no longer keeps the activity alive. The order among these pairs
    // does not matter.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutStart.setOnClickListener(null);
    viewLayoutStart = null;
    viewLayoutEnd.setOnClickListener(null);
    viewLayoutEnd = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutPrice.setOnClickListener(null);
    viewLayoutPrice = null;
    viewLayoutGoodsType.setOnClickListener(null);
    viewLayoutGoodsType = null;
    viewTvMinus.setOnClickListener(null);
    viewTvMinus = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvMinus2.setOnClickListener(null);
    viewTvMinus2 = null;
    viewTvAdd2.setOnClickListener(null);
    viewTvAdd2 = null;
    viewLayoutInsurance.setOnClickListener(null);
    viewLayoutInsurance = null;
    viewLayoutService.setOnClickListener(null);
    viewLayoutService = null;
    viewDetailMoney.setOnClickListener(null);
    viewDetailMoney = null;
    // After this last pair the binding holds no view and no activity, and it can be discarded.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
