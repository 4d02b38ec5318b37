/*
 * Connects the view fields of OrderDetailActivity to the views of an inflated layout and later
 * releases them. The constructor looks up each id under the source view, checks its type and
 * stores it in the matching activity field; unbind drops the activity reference and sets every one
 * of those fields back to null. The two methods must stay paired: each field assigned in the
 * constructor is cleared in unbind, and unbind may run only once per instance.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * source is the root view searched for every id; a missing id or a view of another class makes
   * Utils throw, so the whole binding fails at once instead of leaving some fields null.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message Utils builds when the lookup fails, so it
    // should match the field name to keep that message useful; the class argument must match both
    // the field type and the view class in the layout.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.transportPrice = Utils.findRequiredViewAsType(source, R.id.transport_price, "field 'transportPrice'", TextView.class);
    target.haveBondMoney = Utils.findRequiredViewAsType(source, R.id.have_bond_money, "field 'haveBondMoney'", TextView.class);
    target.percentNote = Utils.findRequiredViewAsType(source, R.id.percent_note, "field 'percentNote'", TextView.class);
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    target.carOwnerAccount = Utils.findRequiredViewAsType(source, R.id.car_owner_account, "field 'carOwnerAccount'", TextView.class);
    target.driverAccount = Utils.findRequiredViewAsType(source, R.id.driver_account, "field 'driverAccount'", TextView.class);
    target.layoutBillInfo = Utils.findRequiredViewAsType(source, R.id.layout_bill_info, "field 'layoutBillInfo'", LinearLayout.class);
    target.openOrderInfo = Utils.findRequiredViewAsType(source, R.id.open_order_info, "field 'openOrderInfo'", ImageView.class);
    target.consignerName = Utils.findRequiredViewAsType(source, R.id.consigner_name, "field 'consignerName'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.openSendGoods = Utils.findRequiredViewAsType(source, R.id.open_send_goods, "field 'openSendGoods'", ImageView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.openReceiveGoods = Utils.findRequiredViewAsType(source, R.id.open_receive_goods, "field 'openReceiveGoods'", ImageView.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.layoutPickBill = Utils.findRequiredViewAsType(source, R.id.layout_pick_bill, "field 'layoutPickBill'", LinearLayout.class);
    target.pickupGoodsTime = Utils.findRequiredViewAsType(source, R.id.pickup_goods_time, "field 'pickupGoodsTime'", TextView.class);
    target.actualPickupGoods = Utils.findRequiredViewAsType(source, R.id.actual_pickup_goods, "field 'actualPickupGoods'", TextView.class);
    target.pickGoodsBill = Utils.findRequiredViewAsType(source, R.id.pick_goods_bill, "field 'pickGoodsBill'", ImageView.class);
    target.arriveGoodsTime = Utils.findRequiredViewAsType(source, R.id.arrive_goods_time, "field 'arriveGoodsTime'", TextView.class);
    target.layoutDriverArriveTime = Utils.findRequiredViewAsType(source, R.id.layout_driver_arrive_time, "field 'layoutDriverArriveTime'", LinearLayout.class);
    target.actualArriveGoods = Utils.findRequiredViewAsType(source, R.id.actual_arrive_goods, "field 'actualArriveGoods'", TextView.class);
    target.layoutDriverArriveAmount = Utils.findRequiredViewAsType(source, R.id.layout_driver_arrive_amount, "field 'layoutDriverArriveAmount'", LinearLayout.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
    target.layoutReceiveTime = Utils.findRequiredViewAsType(source, R.id.layout_receive_time, "field 'layoutReceiveTime'", LinearLayout.class);
    target.goodsOwnerGetAmount = Utils.findRequiredViewAsType(source, R.id.goods_owner_get_amount, "field 'goodsOwnerGetAmount'", TextView.class);
    target.layoutActualArriveGoods = Utils.findRequiredViewAsType(source, R.id.layout_actual_arrive_goods, "field 'layoutActualArriveGoods'", LinearLayout.class);
    target.arriveGoodsBill = Utils.findRequiredViewAsType(source, R.id.arrive_goods_bill, "field 'arriveGoodsBill'", ImageView.class);
    target.layoutArriveBill = Utils.findRequiredViewAsType(source, R.id.layout_arrive_bill, "field 'layoutArriveBill'", RelativeLayout.class);
    target.orderTransportIncome = Utils.findRequiredViewAsType(source, R.id.order_transport_income, "field 'orderTransportIncome'", TextView.class);
    target.taxes = Utils.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
    target.commissionNote = Utils.findRequiredViewAsType(source, R.id.commission_note, "field 'commissionNote'", TextView.class);
    target.commissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'commissionMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    // Adding a view to the activity means adding a lookup here and a matching null assignment in
    // unbind.
    target.receiveTimeAuto = Utils.findRequiredViewAsType(source, R.id.receive_time_auto, "field 'receiveTimeAuto'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method null the field before clearing views, so a
    // second call sees null and throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, and any of its code that
    // touches these fields afterwards gets null.
    target.titleBack = null;
    target.titleContext = null;
    target.btTrack = null;
    target.orderNo = null;
    target.goodsName = null;
    target.transportPrice = null;
    target.haveBondMoney = null;
    target.percentNote = null;
    target.oilPercent = null;
    target.carOwnerAccount = null;
    target.driverAccount = null;
    target.layoutBillInfo = null;
    target.openOrderInfo = null;
    target.consignerName = null;
    target.callConsigner = null;
    target.openSendGoods = null;
    target.deliveryAddress = null;
    target.layoutSendGoods = null;
    target.consigneeName = null;
    target.callConsignee = null;
    target.openReceiveGoods = null;
    target.shippingAddress = null;
    target.layoutReceiveGoods = null;
    target.layoutPickBill = null;
    target.pickupGoodsTime = null;
    target.actualPickupGoods = null;
    target.pickGoodsBill = null;
    target.arriveGoodsTime = null;
    target.layoutDriverArriveTime = null;
    target.actualArriveGoods = null;
    target.layoutDriverArriveAmount = null;
    target.receiveTime = null;
    target.layoutReceiveTime = null;
    target.goodsOwnerGetAmount = null;
    target.layoutActualArriveGoods = null;
    target.arriveGoodsBill = null;
    target.layoutArriveBill = null;
    target.orderTransportIncome = null;
    target.taxes = null;
    target.commissionNote = null;
    target.commissionMoney = null;
    target.totalMoney = null;
    target.layoutMoney = null;
    target.receiveTimeAuto = null;
  }
}
