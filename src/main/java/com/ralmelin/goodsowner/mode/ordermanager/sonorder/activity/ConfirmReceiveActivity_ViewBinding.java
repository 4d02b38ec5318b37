/*
 * Butter Knife view binding for ConfirmReceiveActivity, which ButterKnife.bind(this) in the
 * activity's onCreate locates and runs. The constructor looks up each view by ID in the given
 * source view and assigns it to the matching activity field. Utils.findRequiredViewAsType throws,
 * naming the field, when a view is absent or has another class. unbind clears the stored target
 * and every bound field, so the activity stops holding the views, and a second unbind throws
 * IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ConfirmReceiveActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the same activity's fields can be cleared; null afterwards marks the
     * binding as already cleared.
     */
    private ConfirmReceiveActivity target;

    /**
     * source is the view tree searched for each ID; for an activity bound with
     * ButterKnife.bind(this) it is the window's decor view.
     */
    public ConfirmReceiveActivity_ViewBinding(ConfirmReceiveActivity target, View source) {
        this.target = target;

        // The description string goes into the exception message when the ID is missing from the
        // layout or the view has a different class.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
        target.amountAndPrice = Utils.findRequiredViewAsType(source, R.id.amount_and_price, "field 'amountAndPrice'", TextView.class);
        target.taxes = Utils.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
        target.taxesNote = Utils.findRequiredViewAsType(source, R.id.taxes_note, "field 'taxesNote'", TextView.class);
        target.taxesMoney = Utils.findRequiredViewAsType(source, R.id.taxes_money, "field 'taxesMoney'", TextView.class);
        target.taxesMoneyNote = Utils.findRequiredViewAsType(source, R.id.taxes_money_note, "field 'taxesMoneyNote'", TextView.class);
        target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
        target.commissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'commissionMoney'", TextView.class);
        target.commissionNote = Utils.findRequiredViewAsType(source, R.id.commission_note, "field 'commissionNote'", TextView.class);
        target.commissionMoneyNote = Utils.findRequiredViewAsType(source, R.id.commission_money_note, "field 'commissionMoneyNote'", TextView.class);
        target.voucher = Utils.findRequiredViewAsType(source, R.id.voucher, "field 'voucher'", TextView.class);
        target.voucherMoney = Utils.findRequiredViewAsType(source, R.id.voucher_money, "field 'voucherMoney'", TextView.class);
        target.voucherNote = Utils.findRequiredViewAsType(source, R.id.voucher_note, "field 'voucherNote'", TextView.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.layoutCommission = Utils.findRequiredViewAsType(source, R.id.layout_commission, "field 'layoutCommission'", RelativeLayout.class);
        target.layoutVoucher = Utils.findRequiredViewAsType(source, R.id.layout_voucher, "field 'layoutVoucher'", RelativeLayout.class);
        // This field is typed Button, so the layout view with this ID must be a Button or a
        // subclass, or binding fails.
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
        target.tvChangeFee = Utils.findRequiredViewAsType(source, R.id.tv_change_fee, "field 'tvChangeFee'", TextView.class);
        target.tvHaveChange = Utils.findRequiredViewAsType(source, R.id.tv_have_change, "field 'tvHaveChange'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmReceiveActivity target = this.target;
        // Guards against unbinding twice: target is set to null just below, so a second call stops
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views, and code that touches
        // them after unbind sees null.
        target.titleBack = null;
        target.titleContext = null;
        target.tvTransportFee = null;
        target.amountAndPrice = null;
        target.taxes = null;
        target.taxesNote = null;
        target.taxesMoney = null;
        target.taxesMoneyNote = null;
        target.commission = null;
        target.commissionMoney = null;
        target.commissionNote = null;
        target.commissionMoneyNote = null;
        target.voucher = null;
        target.voucherMoney = null;
        target.voucherNote = null;
        target.totalMoney = null;
        target.layoutCommission = null;
        target.layoutVoucher = null;
        target.confirm = null;
        target.tvChangeFee = null;
        target.tvHaveChange = null;
    }
}
