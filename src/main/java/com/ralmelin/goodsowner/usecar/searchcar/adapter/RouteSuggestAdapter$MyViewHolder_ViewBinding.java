/*
 * Connects each view field of RouteSuggestAdapter.MyViewHolder to the view with the matching id
 * inside an item row, and later clears those fields. ButterKnife.bind(this, view) in the
 * MyViewHolder constructor reaches this constructor. The constructor must find every view before
 * the holder can be used. unbind reverses the binding once and leaves the holder with null fields.
 */
package com.ralmelin.goodsowner.usecar.searchcar.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class RouteSuggestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and nulled by the first
   * unbind, and a null value here is how a second unbind is detected.
   */
  private RouteSuggestAdapter.MyViewHolder target;

  /**
   * source is the row's root view, and every id is searched inside it. An id that is absent, or
   * whose view is not of the class passed, makes Utils.findRequiredViewAsType throw. The layout
   * and this list must therefore name the same ids and types. The quoted field name appears only
   * in that error message.
   */
  public RouteSuggestAdapter$MyViewHolder_ViewBinding(RouteSuggestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.layoutRoute = Utils.findRequiredViewAsType(source, R.id.layout_route, "field 'layoutRoute'", ConstraintLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvKilo = Utils.findRequiredViewAsType(source, R.id.tv_kilo, "field 'tvKilo'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", ConstraintLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    // ivExpand is typed ImageView because the adapter loads the up and down arrow icons into it
    // with Glide.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // The four price rows repeat one pattern: a label, a book button, an amount and the
    // ConstraintLayout that wraps them. They are named One to Four to match priorities 1 to 4 in
    // bindPriceRow.
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvBookOne = Utils.findRequiredViewAsType(source, R.id.tv_book_one, "field 'tvBookOne'", TextView.class);
    target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tvMoneyOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.tvBookTwo = Utils.findRequiredViewAsType(source, R.id.tv_book_two, "field 'tvBookTwo'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tvMoneyTwo'", TextView.class);
    // Row two's layout is bound before row one's. The order does not matter because each lookup
    // stands alone.
    target.layoutPriceTwo = Utils.findRequiredViewAsType(source, R.id.layout_price_two, "field 'layoutPriceTwo'", ConstraintLayout.class);
    target.layoutPriceOne = Utils.findRequiredViewAsType(source, R.id.layout_price_one, "field 'layoutPriceOne'", ConstraintLayout.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
    target.tvBookThree = Utils.findRequiredViewAsType(source, R.id.tv_book_three, "field 'tvBookThree'", TextView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'tvMoneyThree'", TextView.class);
    target.layoutPriceThree = Utils.findRequiredViewAsType(source, R.id.layout_price_three, "field 'layoutPriceThree'", ConstraintLayout.class);
    target.tvPriceFour = Utils.findRequiredViewAsType(source, R.id.tv_price_four, "field 'tvPriceFour'", TextView.class);
    target.tvBookFour = Utils.findRequiredViewAsType(source, R.id.tv_book_four, "field 'tvBookFour'", TextView.class);
    target.tvMoneyFour = Utils.findRequiredViewAsType(source, R.id.tv_money_four, "field 'tvMoneyFour'", TextView.class);
    target.layoutPriceFour = Utils.findRequiredViewAsType(source, R.id.layout_price_four, "field 'layoutPriceFour'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the method clear this.target before it touches the
    // views.
    RouteSuggestAdapter.MyViewHolder target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. Any later read of one
    // of these fields by the adapter would then throw NullPointerException.
    target.layoutRoute = null;
    target.tvRecommend = null;
    target.tvStartTime = null;
    target.tvStartPlace = null;
    target.tvEndTime = null;
    target.tvEndPlace = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvOne = null;
    target.tvKilo = null;
    target.orderLayout = null;
    target.tvMoney = null;
    target.tvPriceUnit = null;
    target.layoutMoney = null;
    target.layoutPrice = null;
    target.ivExpand = null;
    target.tvPriceOne = null;
    target.tvBookOne = null;
    target.tvMoneyOne = null;
    target.tvPriceTwo = null;
    target.tvBookTwo = null;
    target.tvMoneyTwo = null;
    target.layoutPriceTwo = null;
    target.layoutPriceOne = null;
    target.tvPriceThree = null;
    target.tvBookThree = null;
    target.tvMoneyThree = null;
    target.layoutPriceThree = null;
    target.tvPriceFour = null;
    target.tvBookFour = null;
    target.tvMoneyFour = null;
    // Every field assigned in the constructor is cleared here. A view added to only one of the two
    // lists stays either bound after unbind or never set.
    target.layoutPriceFour = null;
  }
}
