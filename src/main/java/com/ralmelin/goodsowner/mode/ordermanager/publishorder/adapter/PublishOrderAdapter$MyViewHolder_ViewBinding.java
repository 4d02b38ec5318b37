/*
 * Connects each view field of a PublishOrderAdapter.MyViewHolder to its view in an inflated order
 * card, and later disconnects them. The constructor does every lookup at once against the given
 * root view and writes straight into the holder's fields, so those fields must be visible within
 * the package. unbind nulls the same fields and can succeed only once per binding object.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PublishOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private PublishOrderAdapter.MyViewHolder target;

    public PublishOrderAdapter$MyViewHolder_ViewBinding(PublishOrderAdapter.MyViewHolder target,
                                                        View source) {
        this.target = target;

        // Each lookup searches source by id and casts the result to the given class. The quoted
        // text names the field in the error raised when the id is missing, so every id listed here
        // must exist in the layout the holder is built from.
        target.tvStatus  = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rl1  = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", LinearLayout.class);
        target.tvGoods  = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.carPlateNo  = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
        target.goodsLayout  = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
        target.tvMoney  = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.startPlaceNote  = Utils.findRequiredViewAsType(source, R.id.start_place_note, "field 'startPlaceNote'", TextView.class);
        target.tvLoadaddress  = Utils.findRequiredViewAsType(source, R.id.tv_loadaddress, "field 'tvLoadaddress'", TextView.class);
        target.endPlaceNote  = Utils.findRequiredViewAsType(source, R.id.end_place_note, "field 'endPlaceNote'", TextView.class);
        target.tvUnloadaddress  = Utils.findRequiredViewAsType(source, R.id.tv_unloadaddress, "field 'tvUnloadaddress'", TextView.class);
        target.tvTime  = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNote  = Utils.findRequiredViewAsType(source, R.id.tv_publish_note, "field 'tvNote'", TextView.class);
        target.orderLayout  = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
        target.layoutNote  = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PublishOrderAdapter.MyViewHolder target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the card's views be collected even if the holder object
        // itself is still referenced.
        target.tvStatus  =null;
        target.rl1  =null;
        target.tvGoods  =null;
        target.carPlateNo  =null;
        target.goodsLayout  =null;
        target.tvMoney  =null;
        target.startPlaceNote  =null;
        target.tvLoadaddress  =null;
        target.endPlaceNote  =null;
        target.tvUnloadaddress  =null;
        target.tvTime  =null;
        target.tvNote  =null;
        target.orderLayout  =null;
        target.layoutNote  =null;
    }
}
