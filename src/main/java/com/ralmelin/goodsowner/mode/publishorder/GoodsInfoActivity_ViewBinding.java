/*
 * Binds the goods-info screen's views into a GoodsInfoActivity by resource id. Clicks on six views
 * go through debouncing listeners to the activity's single onViewClicked: the back title,
 * goods-type row, amount row, price row, next button and goods note. unbind clears the activity's
 * fields and those six listeners, and it throws if called a second time.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  private View viewTitleBack;

  private View viewLayoutGoodsType;

  private View viewLayoutAmounts;

  private View viewLayoutPrice;

  private View viewBtNext;

  /**
   * tv_goods_note has no field on the activity. This reference is kept only so that unbind can
   * remove its listener.
   */
  private View viewTvGoodsNote;

  /**
   * Views are found inside source, so for an activity the content view must already be set. A
   * missing id or a view of the wrong class throws IllegalStateException with the quoted
   * description.
   */
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_type, "field 'layoutGoodsType' and method 'onViewClicked'");
    target.layoutGoodsType = Utils.castView(view, R.id.layout_goods_type, "field 'layoutGoodsType'", RelativeLayout.class);
    viewLayoutGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", EditText.class);
    // GoodsInfoActivity.initListeners later sets its own click listeners on layoutAmounts and
    // layoutPrice. Because a view keeps only one click listener, those replace the ones set here.
    view = Utils.findRequiredView(source, R.id.layout_amounts, "field 'layoutAmounts' and method 'onViewClicked'");
    target.layoutAmounts = Utils.castView(view, R.id.layout_amounts, "field 'layoutAmounts'", RelativeLayout.class);
    viewLayoutAmounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onViewClicked'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    viewLayoutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click handler is bound; the text view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_goods_note, "method 'onViewClicked'");
    viewTvGoodsNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // secondTitle and the other fields are nulled so the activity stops holding the views.
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.loadTime = null;
    target.layoutGoodsType = null;
    target.goodsAmount = null;
    target.layoutAmounts = null;
    target.goodsPrice = null;
    target.layoutPrice = null;
    target.btNext = null;

    // Listeners are cleared through the saved views because each one captures the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutGoodsType.setOnClickListener(null);
    viewLayoutGoodsType = null;
    viewLayoutAmounts.setOnClickListener(null);
    viewLayoutAmounts = null;
    viewLayoutPrice.setOnClickListener(null);
    viewLayoutPrice = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewTvGoodsNote.setOnClickListener(null);
    viewTvGoodsNote = null;
  }
}
