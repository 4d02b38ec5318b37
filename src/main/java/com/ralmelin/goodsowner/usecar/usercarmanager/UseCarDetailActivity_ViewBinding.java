/*
 * Connects a UseCarDetailActivity to its layout. The constructor looks up forty-five views by
 * resource id and stores each in a field of the activity. Only the back image gets a click
 * listener, a debounced one that forwards to the activity's onClick. unbind clears every one of
 * those fields and detaches that listener; because it nulls target first, a second call throws
 * IllegalStateException.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UseCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a repeated call.
   */
  private UseCarDetailActivity target;

  /**
   * The back view as a plain View, kept so unbind can remove its listener after target.back has
   * been set to null.
   */
  private View viewBack;

  /**
   * source is the root that every id is searched under. Each lookup throws if its id is absent or
   * the view has another class, and the quoted field name appears in the error. Construction stops
   * at the first failing lookup, leaving any later fields unset.
   */
  public UseCarDetailActivity_ViewBinding(final UseCarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Status section: status text, two notes, status image and btnNext. btnNext is only stored;
    // this class attaches no listener to it.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.ivStatusOne = Utils.findRequiredViewAsType(source, R.id.iv_status_one, "field 'ivStatusOne'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    // Order number and the income and money-status texts with their image.
    target.tvUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_use_car_no, "field 'tvUseCarNo'", TextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvIncomeNote = Utils.findRequiredViewAsType(source, R.id.tv_income_note, "field 'tvIncomeNote'", TextView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.tvMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tvMoneyStatus'", TextView.class);
    target.tvMoneyNote = Utils.findRequiredViewAsType(source, R.id.tv_money_note, "field 'tvMoneyNote'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // callDriver, callConsigner and callConsignee are only found and stored here; no listener is
    // attached to them in this class.
    target.callDriver = Utils.findRequiredViewAsType(source, R.id.call_driver, "field 'callDriver'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    // Goods details: type, amount, price, expected arrival, insurance amount and service type.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'", TextView.class);
    target.tvInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tvInsuranceAmount'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    // Sender and receiver blocks, each made of a name text, a LinearLayout container and an
    // address text.
    target.tvConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_consigner_name, "field 'tvConsignerName'", TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    // The transport, insurance, service and total fee texts.
    target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvAllFee = Utils.findRequiredViewAsType(source, R.id.tv_all_fee, "field 'tvAllFee'", TextView.class);
    // The time texts are split over two LinearLayout containers, layoutTime and layoutTime2.
    target.tvHopeTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_time, "field 'tvHopeTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.layoutTime2 = Utils.findRequiredViewAsType(source, R.id.layout_time2, "field 'layoutTime2'", LinearLayout.class);
    // back is the one view bound with a method, so it is fetched as a plain View first, then cast
    // for the field, and remembered in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // A debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled; otherwise it passes the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    // btnTwo, like btnNext, is stored without a listener.
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.routeDetail = Utils.findRequiredViewAsType(source, R.id.route_detail, "field 'routeDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's views are released.
    UseCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity must not touch these
    // views after unbind.
    target.tvStatus = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.ivStatusOne = null;
    target.btnNext = null;
    target.layout = null;
    target.tvUseCarNo = null;
    target.tvIncomeTitle = null;
    target.tvIncomeNote = null;
    target.tvOrderIncome = null;
    target.tvMoneyStatus = null;
    target.tvMoneyNote = null;
    target.ivStatus = null;
    target.callDriver = null;
    target.tvCarNo = null;
    target.tvLookDetail = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvGoodsPrice = null;
    target.tvHopeArriveTime = null;
    target.tvInsuranceAmount = null;
    target.tvServiceType = null;
    target.callConsigner = null;
    target.tvConsignerName = null;
    target.layoutSendGoods = null;
    target.deliveryAddress = null;
    target.callConsignee = null;
    target.tvConsigneeName = null;
    target.layoutReceiveGoods = null;
    target.shippingAddress = null;
    target.tvTransportFee = null;
    target.tvInsuranceFee = null;
    target.tvServiceFee = null;
    target.tvAllFee = null;
    target.tvHopeTime = null;
    target.layoutTime = null;
    target.tvReceiveTime = null;
    target.tvArriveTime = null;
    target.tvPickTime = null;
    target.tvFinishTime = null;
    target.layoutTime2 = null;
    target.back = null;
    target.layoutMoney = null;
    target.btnTwo = null;
    target.routeDetail = null;

    // The listener is removed through viewBack rather than target.back, which was nulled above.
    // This also releases the anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
