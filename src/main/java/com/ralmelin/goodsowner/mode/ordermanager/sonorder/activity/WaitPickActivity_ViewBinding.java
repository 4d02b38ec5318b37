package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.ralmelin.goodsowner.R;

public class WaitPickActivity_ViewBinding implements Unbinder{

    private WaitPickActivity target;

    /**
     * target is kept only so that unbind can clear its fields.
     */
    public WaitPickActivity_ViewBinding(WaitPickActivity target, View source) {
        this.target = target;

        // The string names the field for messages. The class argument must match the field's
        // declared type.
        target.titleBack = b_2.a(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = b_2.a(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.btTrack = b_2.a(source, R.id.bt_track, "field 'btTrack'", TextView.class);
        target.orderNo = b_2.a(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.goodsName = b_2.a(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.transportPrice = b_2.a(source, R.id.transport_price, "field 'transportPrice'", TextView.class);
        target.haveBondMoney = b_2.a(source, R.id.have_bond_money, "field 'haveBondMoney'", TextView.class);
        target.percentNote = b_2.a(source, R.id.percent_note, "field 'percentNote'", TextView.class);
        target.oilPercent = b_2.a(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
        target.carOwnerAccount = b_2.a(source, R.id.car_owner_account, "field 'carOwnerAccount'", TextView.class);
        target.driverAccount = b_2.a(source, R.id.driver_account, "field 'driverAccount'", TextView.class);
        target.layoutBillInfo = b_2.a(source, R.id.layout_bill_info, "field 'layoutBillInfo'", LinearLayout.class);
        target.openOrderInfo = b_2.a(source, R.id.open_order_info, "field 'openOrderInfo'", ImageView.class);
        target.consignerName = b_2.a(source, R.id.consigner_name, "field 'consignerName'", TextView.class);
        target.callConsigner = b_2.a(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
        target.openSendGoods = b_2.a(source, R.id.open_send_goods, "field 'openSendGoods'", ImageView.class);
        target.deliveryAddress = b_2.a(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
        target.layoutSendGoods = b_2.a(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
        target.consigneeName = b_2.a(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
        target.callConsignee = b_2.a(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
        target.openReceiveGoods = b_2.a(source, R.id.open_receive_goods, "field 'openReceiveGoods'", ImageView.class);
        target.shippingAddress = b_2.a(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
        target.layoutReceiveGoods = b_2.a(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
        target.layoutPickBill = b_2.a(source, R.id.layout_pick_bill, "field 'layoutPickBill'", LinearLayout.class);
        target.pickupGoodsTime = b_2.a(source, R.id.pickup_goods_time, "field 'pickupGoodsTime'", TextView.class);
        target.actualPickupGoods = b_2.a(source, R.id.actual_pickup_goods, "field 'actualPickupGoods'", TextView.class);
        target.pickGoodsBill = b_2.a(source, R.id.pick_goods_bill, "field 'pickGoodsBill'", ImageView.class);
        target.tvCancelTime = b_2.a(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.layoutCancelTime = b_2.a(source, R.id.layout_cancel_time, "field 'layoutCancelTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are cleared. A second unbind therefore finds null and
        // throws IllegalStateException.
        WaitPickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of WaitPickActivity is null. Code that touches them
        // afterwards, such as a late request callback, would throw a NullPointerException.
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
