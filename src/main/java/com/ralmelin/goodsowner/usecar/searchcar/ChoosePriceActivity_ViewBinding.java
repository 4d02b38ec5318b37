/*
 * Connects ChoosePriceActivity to its inflated layout. The constructor looks up each annotated
 * view under source by id, casts it to the declared widget type and stores it in the activity's
 * field. For the clickable views it also keeps a private reference and attaches a listener that
 * forwards to the activity's single onClick. unbind reverses this: it clears the activity's
 * fields, detaches each listener and drops the private references, so it must run after
 * construction and at most once.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * The Unbinder interface lets the owner hold this object and call unbind once the layout is no
 * longer used.
 */
public class ChoosePriceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof it already ran.
   */
  private ChoosePriceActivity target;

  /**
   * Each View field mirrors a clickable widget, so unbind can remove its listener after the
   * activity's own fields have been nulled.
   */
  private View titleBackView;

  private View layoutPriceView;

  private View layoutGoodsTypeView;

  private View tvMinusView;

  private View tvAddView;

  private View tvMinus2View;

  private View tvAdd2View;

  private View btNextView;

  public ChoosePriceActivity_ViewBinding(final ChoosePriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method that needed it; castView likewise throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener drops a quick repeat click until it re-enables itself on the next
    // main-thread pass, so a double tap reaches onClick once; every clickable view forwards to the
    // same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and need no private reference.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_type, "field 'layoutGoodsType' and method 'onClick'");
    target.layoutGoodsType = Utils.castView(view, R.id.layout_goods_type, "field 'layoutGoodsType'", LinearLayout.class);
    layoutGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLength = Utils.findRequiredViewAsType(source, R.id.et_length, "field 'etLength'", EditText.class);
    target.etWith = Utils.findRequiredViewAsType(source, R.id.et_with, "field 'etWith'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.layoutCute = Utils.findRequiredViewAsType(source, R.id.layout_cute, "field 'layoutCute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onClick'");
    target.tvMinus = Utils.castView(view, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    tvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etKg = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'etKg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    tvMinus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etT = Utils.findRequiredViewAsType(source, R.id.et_t, "field 'etT'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add2, "field 'tvAdd2' and method 'onClick'");
    target.tvAdd2 = Utils.castView(view, R.id.tv_add2, "field 'tvAdd2'", TextView.class);
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvT'", TextView.class);
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    // target.onClick receives the button itself, so its id bt_next is what the activity's switch
    // must match.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePriceActivity target = this.target;
    // A second unbind throws here rather than running on, because the listener fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so the check above still trips on a later call even if a
    // step below throws.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so such code must not run
    // past unbind.
    target.titleBack = null;
    target.titleContext = null;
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
    target.btNext = null;

    // Removing each listener breaks the path from view to anonymous listener to target, so the
    // views no longer keep the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    layoutGoodsTypeView.setOnClickListener(null);
    layoutGoodsTypeView = null;
    tvMinusView.setOnClickListener(null);
    tvMinusView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvMinus2View.setOnClickListener(null);
    tvMinus2View = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
