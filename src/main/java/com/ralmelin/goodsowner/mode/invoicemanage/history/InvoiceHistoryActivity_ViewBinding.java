/*
 * Links the seven bound fields of InvoiceHistoryActivity to views found by id in the inflated
 * layout, and clears them again. The constructor fills each field through findRequiredViewAsType,
 * which fails with the quoted field description when a view is absent or of another type. unbind
 * nulls every field and can run only once, because a second call throws IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private InvoiceHistoryActivity target;

    public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
        target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the views can still be cleared through
        // it.
        InvoiceHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.recycle = null;
        target.iv1 = null;
        target.myoilcardTv = null;
        target.myoilcardRl = null;
        target.refreshLayout = null;
    }
}
