/*
 * Finds the single order-number text view of a UseCarItemAdapter row, assigns it to the holder and
 * clears it in unbind; the lookup throws if the layout lacks that id.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UseCarItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private UseCarItemAdapter.MyViewHolder target;

    public UseCarItemAdapter$MyViewHolder_ViewBinding(UseCarItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvNo = Utils.findRequiredViewAsType(source,R.id.tv_no, "field 'tvNo'", TextView.class);
    }

    @Override
    public void unbind() {
        UseCarItemAdapter.MyViewHolder target = this.target;
        // A second unbind throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvNo = null;
    }
}
