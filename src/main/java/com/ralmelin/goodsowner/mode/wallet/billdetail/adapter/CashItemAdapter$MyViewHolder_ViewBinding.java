/*
 * Fills the four text-view fields of a CashItemAdapter row holder from the row layout and nulls
 * them in unbind. Every lookup is required, so a layout missing any id fails at construction.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CashItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CashItemAdapter.MyViewHolder target;

    public CashItemAdapter$MyViewHolder_ViewBinding(CashItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The quoted description is used in the error raised when the id is absent.
        target.tvNoNote = Utils.findRequiredViewAsType(source, R.id.tv_no_note, "field 'tvNoNote'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvMoneyNote = Utils.findRequiredViewAsType(source, R.id.tv_money_note, "field 'tvMoneyNote'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        CashItemAdapter.MyViewHolder target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvNoNote = null;
        target.tvNo = null;
        target.tvMoneyNote = null;
        target.tvMoney = null;
    }
}
