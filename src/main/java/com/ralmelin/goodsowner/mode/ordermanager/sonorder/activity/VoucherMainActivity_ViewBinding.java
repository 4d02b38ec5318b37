package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.ralmelin.goodsowner.R;

public class VoucherMainActivity_ViewBinding implements Unbinder {
    private VoucherMainActivity target;

    public VoucherMainActivity_ViewBinding(VoucherMainActivity target, View source) {
        this.target = target;

        target.titleBack = b_2.a(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = b_2.a(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.balance = b_2.a(source, R.id.balance, "field 'balance'", TextView.class);
        target.lookPublishOrder = b_2.a(source, R.id.look_publish_order, "field 'lookPublishOrder'", TextView.class);
        target.voucherMoney = b_2.a(source, R.id.voucher_money, "field 'voucherMoney'", TextView.class);
        target.layoutVoucher = b_2.a(source, R.id.layout_voucher, "field 'layoutVoucher'", LinearLayout.class);
        target.noVoucher = b_2.a(source, R.id.no_voucher, "field 'noVoucher'", TextView.class);
    }

    @Override
    public void unbind() {
        VoucherMainActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so code running after unbind cannot reach these
        // views.
        target.titleBack = null;
        target.titleContext = null;
        target.balance = null;
        target.lookPublishOrder = null;
        target.voucherMoney = null;
        target.layoutVoucher = null;
        target.noVoucher = null;
    }
}
