/*
 * Wires ConfirmRechargeActivity's view fields to the views of a layout and later releases them.
 * The constructor finds each field's view by ID in source, checked against the field's declared
 * type. unbind then nulls the same fields so the activity no longer holds those views.
 */
package com.ralmelin.goodsowner.mode.wallet.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ConfirmRechargeActivity_ViewBinding implements Unbinder {
    private ConfirmRechargeActivity target;

    public ConfirmRechargeActivity_ViewBinding(ConfirmRechargeActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        target.payee = Utils.findRequiredViewAsType(source, R.id.payee, "field 'payee'", TextView.class);
        target.taxNo = Utils.findRequiredViewAsType(source, R.id.tax_no, "field 'taxNo'", TextView.class);
        target.openBank = Utils.findRequiredViewAsType(source, R.id.open_bank, "field 'openBank'", TextView.class);
        target.payeeAccount = Utils.findRequiredViewAsType(source, R.id.payee_account, "field 'payeeAccount'", TextView.class);
        target.lineNo = Utils.findRequiredViewAsType(source, R.id.line_no, "field 'lineNo'", TextView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
        target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConfirmRechargeActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so a newly bound field needs a line in
        // both places.
        target.payee = null;
        target.taxNo = null;
        target.openBank = null;
        target.payeeAccount = null;
        target.lineNo = null;
        target.btNext = null;
        target.rechargeMoney = null;
        target.titleBack = null;
        target.titleContext = null;
        target.qrCode = null;
    }
}
