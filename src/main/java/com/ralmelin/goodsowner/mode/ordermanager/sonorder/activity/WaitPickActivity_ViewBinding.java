/*
 * Connects each view field of WaitPickActivity to its view in the inflated layout, and clears
 * those fields again. The constructor looks up every id in source and assigns the matching view to
 * the target's field. unbind sets all of those fields back to null. Only one unbind is allowed per
 * instance: the first call clears target, so any later call fails.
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

public class WaitPickActivity_ViewBinding implements Unbinder{

    /**
     * Non-null only between construction and the first unbind. unbind uses it as its guard against
     * running twice.
     */
    private WaitPickActivity target;

    /**
     * Every lookup here is required. If any id is missing from source, or its view does not match
     * the requested class, findRequiredViewAsType throws and the rest of the fields are not
     * assigned.
     */
    public WaitPickActivity_ViewBinding(WaitPickActivity target, View source) {
        this.target = target;

        // The quoted field name is used only to build the error message when the lookup fails. It
        // must name the same field being assigned.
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
        // The requested class must match both the declared field type and the view type in the
        // layout. Here a LinearLayout is requested, the same as for the other section containers.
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
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.layoutCancelTime = Utils.findRequiredViewAsType(source, R.id.layout_cancel_time, "field 'layoutCancelTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaitPickActivity target = this.target;
        // This check is what makes a second unbind throw IllegalStateException instead of quietly
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, while the local copy is kept so the
        // work below can still reach the activity.
        this.target = null;

        // Nulling each field stops the activity from keeping references to views after unbind. Any
        // use of these fields afterwards gets null.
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
        target.tvCancelTime = null;
        target.layoutCancelTime = null;
    }
}
