/*
 * Wires an OrderMainAdapter.OrderHolder to the views of its row. The constructor finds each view
 * by ID inside the row's root view and stores it in the holder field of the same name, and unbind
 * later nulls those same fields. ButterKnife.bind in OrderHolder's constructor creates it.
 * findRequiredViewAsType fails if an ID is absent from the layout or its view is not of the
 * requested class, so the classes here must agree with both item_order and the holder's field
 * types; for example, layout must be a FrameLayout.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderMainAdapter$OrderHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * released.
     */
    private OrderMainAdapter.OrderHolder target;

    public OrderMainAdapter$OrderHolder_ViewBinding(OrderMainAdapter.OrderHolder target, View source) {
        this.target = target;

        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvAmountEnd = Utils.findRequiredViewAsType(source, R.id.tv_amount_end, "field 'tvAmountEnd'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderMainAdapter.OrderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any second unbind call hit the check
        // above.
        this.target = null;

        target.tvUnit = null;
        target.layout = null;
        target.tvStart = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.tvEnd = null;
        target.tvAmountEnd = null;
        target.tvStatus = null;
        target.tvGoodsType = null;
        target.tvCarNo = null;
        target.layoutLine = null;
    }
}
