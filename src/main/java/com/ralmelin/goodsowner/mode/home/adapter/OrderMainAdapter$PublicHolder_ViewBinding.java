/*
 * Wires an OrderMainAdapter.PublicHolder to the views of its item_public row. The constructor
 * looks up each ID under the row's root view and assigns it to the holder field of the same name,
 * and unbind nulls those fields again. ButterKnife.bind in PublicHolder's constructor runs it. A
 * missing ID or a view of another class makes findRequiredViewAsType fail, so each class here must
 * match both the layout and the field; here tvLookDetail is a LinearLayout and layout is a
 * ConstraintLayout.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OrderMainAdapter$PublicHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a repeated call and
     * rejects it.
     */
    private OrderMainAdapter.PublicHolder target;

    public OrderMainAdapter$PublicHolder_ViewBinding(OrderMainAdapter.PublicHolder target, View source) {
        this.target = target;

        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        // The third argument only names the field in the failure message when the view is missing
        // or of the wrong class.
        target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", LinearLayout.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderMainAdapter.PublicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsType = null;
        target.tvAmount = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvPrice = null;
        target.tvInsurance = null;
        target.tvStatus = null;
        target.tvNo = null;
        target.tvLookDetail = null;
        target.tvUnit = null;
        target.layout = null;
    }
}
