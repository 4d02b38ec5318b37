/*
 * Connects RechargeActivity's view fields to the matching views of its layout and later lets them
 * go. The constructor looks up each view by ID in source, typed as the field's declared class.
 * unbind sets them all back to null so the activity stops holding the views.
 */
package com.ralmelin.goodsowner.mode.wallet.recharge;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how a repeated unbind is
     * detected.
     */
    private RechargeActivity target;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the ID is absent from source
        // or the view has another type, so the layout must provide all thirteen IDs.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.receivingBankCard = Utils.findRequiredViewAsType(source, R.id.receiving_bank_card, "field 'receivingBankCard'", TextView.class);
        target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
        target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
        target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
        // rlRechargeType is typed as the support library's ConstraintLayout, so the view at that
        // ID must be one.
        target.rlRechargeType = Utils.findRequiredViewAsType(source, R.id.rl_recharge_type, "field 'rlRechargeType'", ConstraintLayout.class);
        target.carrycashTv = Utils.findRequiredViewAsType(source, R.id.carrycash_tv, "field 'carrycashTv'", TextView.class);
        target.etChargeAmount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'etChargeAmount'", EditText.class);
        target.tvTotalAmountNote = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_note, "field 'tvTotalAmountNote'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each of the thirteen views bound in the constructor; adding a field means
        // adding it in both places.
        target.titleBack = null;
        target.titleContext = null;
        target.receivingBankCard = null;
        target.rechargeName = null;
        target.bankLogo = null;
        target.arrowRight = null;
        target.rlRechargeType = null;
        target.carrycashTv = null;
        target.etChargeAmount = null;
        target.tvTotalAmountNote = null;
        target.tvTotalAmount = null;
        target.tvAll = null;
        target.next = null;
    }
}
