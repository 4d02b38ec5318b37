/*
 * Connects RouteActivity's annotated view fields and its onClick method to a view tree. The
 * constructor looks up each view by id, checks its type and stores it on the target. Six clickable
 * views also get a debouncing click listener that forwards to target.onClick, and each of them is
 * kept in a field of its own. unbind reverses this: it clears the target's view fields and removes
 * those six listeners. A second unbind throws, because the first one clears the target reference.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class RouteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private RouteActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewTitleBack;

  private View viewContactDriver;

  private View viewCall;

  private View viewShareText;

  private View viewShareIcon;

  private View viewCarDetail;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the
   * description string names the field or method in that error. Needs the activity's content view
   * to be in place already, as RouteActivity.onCreate arranges by calling setContentView first.
   */
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    // For clickable ids the view is found once, then cast for the field and reused for the
    // listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // Each listener captures target and forwards the tapped view itself, so RouteActivity.onClick
    // tells the six sources apart by getId. The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding use a single call that both finds and casts.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_driver, "field 'tvContactDriver' and method 'onClick'");
    target.tvContactDriver = Utils.castView(view, R.id.tv_contact_driver, "field 'tvContactDriver'", TextView.class);
    viewContactDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShareText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShareIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", ConstraintLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    // The car detail row is a clickable LinearLayout. Its handler opens the car detail screen
    // using the texts of the car number and type views.
    view = Utils.findRequiredView(source, R.id.layout_car_detail, "field 'layoutCarDetail' and method 'onClick'");
    target.layoutCarDetail = Utils.castView(view, R.id.layout_car_detail, "field 'layoutCarDetail'", LinearLayout.class);
    viewCarDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price slots and unit-price rows are bound here so that showPrice and setUnitPrice can
    // write to them. The activity attaches the unit-row click listeners itself when it binds a
    // route.
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvNoPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_price, "field 'tvNoPrice'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
    target.tvTransportPrice = Utils.findRequiredViewAsType(source, R.id.tv_transport_price, "field 'tvTransportPrice'", TextView.class);
    target.tvUnitOne = Utils.findRequiredViewAsType(source, R.id.tv_unit_one, "field 'tvUnitOne'", TextView.class);
    target.tvBookOne = Utils.findRequiredViewAsType(source, R.id.tv_book_one, "field 'tvBookOne'", TextView.class);
    target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tvMoneyOne'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", ConstraintLayout.class);
    target.tvUnitTwo = Utils.findRequiredViewAsType(source, R.id.tv_unit_two, "field 'tvUnitTwo'", TextView.class);
    target.tvBookTwo = Utils.findRequiredViewAsType(source, R.id.tv_book_two, "field 'tvBookTwo'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tvMoneyTwo'", TextView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", ConstraintLayout.class);
    target.tvUnitThree = Utils.findRequiredViewAsType(source, R.id.tv_unit_three, "field 'tvUnitThree'", TextView.class);
    target.tvBookThree = Utils.findRequiredViewAsType(source, R.id.tv_book_three, "field 'tvBookThree'", TextView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'tvMoneyThree'", TextView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", ConstraintLayout.class);
    target.tvUnitFour = Utils.findRequiredViewAsType(source, R.id.tv_unit_four, "field 'tvUnitFour'", TextView.class);
    target.tvBookFour = Utils.findRequiredViewAsType(source, R.id.tv_book_four, "field 'tvBookFour'", TextView.class);
    target.tvMoneyFour = Utils.findRequiredViewAsType(source, R.id.tv_money_four, "field 'tvMoneyFour'", TextView.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeat call
    // fails at once with IllegalStateException instead of clearing twice.
    RouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. Activity code that
    // touches these fields after unbind gets null.
    target.titleBack = null;
    target.titleContext = null;
    target.tvContactDriver = null;
    target.ivCall = null;
    target.tvShare = null;
    target.ivShare = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.tvStartPlace = null;
    target.tvEndTime = null;
    target.tvEndPlace = null;
    target.orderLayout = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvGrade = null;
    target.tvLookDetail = null;
    target.layoutCarDetail = null;
    target.tvServicePrice = null;
    target.tvNoPrice = null;
    target.tvPriceOne = null;
    target.tvPriceTwo = null;
    target.tvPriceThree = null;
    target.tvTransportPrice = null;
    target.tvUnitOne = null;
    target.tvBookOne = null;
    target.tvMoneyOne = null;
    target.layoutOne = null;
    target.tvUnitTwo = null;
    target.tvBookTwo = null;
    target.tvMoneyTwo = null;
    target.layoutTwo = null;
    target.tvUnitThree = null;
    target.tvBookThree = null;
    target.tvMoneyThree = null;
    target.layoutThree = null;
    target.tvUnitFour = null;
    target.tvBookFour = null;
    target.tvMoneyFour = null;
    target.layoutFour = null;

    // Listeners are detached because each one holds the activity through target. The view fields
    // are then nulled, so this object keeps no views either.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewContactDriver.setOnClickListener(null);
    viewContactDriver = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewShareText.setOnClickListener(null);
    viewShareText = null;
    viewShareIcon.setOnClickListener(null);
    viewShareIcon = null;
    viewCarDetail.setOnClickListener(null);
    viewCarDetail = null;
  }
}
