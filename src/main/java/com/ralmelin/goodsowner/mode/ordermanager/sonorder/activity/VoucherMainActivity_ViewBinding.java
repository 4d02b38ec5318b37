/*
 * Looks up the seven bound views of VoucherMainActivity by id when constructed, and nulls them on
 * unbind. A missing id, or a view of another class under it, makes the constructor throw. A
 * repeated unbind throws IllegalStateException because the first call clears the target.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class VoucherMainActivity_ViewBinding implements Unbinder {
    private VoucherMainActivity target;

    /**
     * Each field is set independently from the same source tree, so the order of the lookups does
     * not matter.
     */
    public VoucherMainActivity_ViewBinding(VoucherMainActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.lookPublishOrder = Utils.findRequiredViewAsType(source, R.id.look_publish_order, "field 'lookPublishOrder'", TextView.class);
        target.voucherMoney = Utils.findRequiredViewAsType(source, R.id.voucher_money, "field 'voucherMoney'", TextView.class);
        target.layoutVoucher = Utils.findRequiredViewAsType(source, R.id.layout_voucher, "field 'layoutVoucher'", LinearLayout.class);
        target.noVoucher = Utils.findRequiredViewAsType(source, R.id.no_voucher, "field 'noVoucher'", TextView.class);
    }

    @Override
    public void unbind() {
        VoucherMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any click listener or response handler that reads these fields gets null.
        target.titleBack = null;
        target.titleContext = null;
        target.balance = null;
        target.lookPublishOrder = null;
        target.voucherMoney = null;
        target.layoutVoucher = null;
        target.noVoucher = null;
    }
}
