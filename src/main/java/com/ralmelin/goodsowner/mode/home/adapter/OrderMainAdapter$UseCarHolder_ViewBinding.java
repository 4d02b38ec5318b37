/*
 * Wires an OrderMainAdapter.UseCarHolder to the views of its item_use_car2 row. Each view found by
 * ID under the row root goes into the holder field of the same name, and unbind nulls those
 * fields. UseCarHolder's constructor runs it through ButterKnife.bind. findRequiredViewAsType
 * fails on a missing ID or on a view of a different class, so the classes here must match the
 * layout and the fields; unlike in the public row, tvLookDetail is a TextView, which
 * bindUseCarHolder needs for setText.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderMainAdapter$UseCarHolder_ViewBinding implements Unbinder {
    private OrderMainAdapter.UseCarHolder target;

    public OrderMainAdapter$UseCarHolder_ViewBinding(OrderMainAdapter.UseCarHolder target, View source) {
        this.target = target;

        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderMainAdapter.UseCarHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsType = null;
        target.tvAmount = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvPrice = null;
        target.tvInsurance = null;
        target.tvService = null;
        target.tvLookDetail = null;
        target.tvUnit = null;
        target.layout = null;
    }
}
