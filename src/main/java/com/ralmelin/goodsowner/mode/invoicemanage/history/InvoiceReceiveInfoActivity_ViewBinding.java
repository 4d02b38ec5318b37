/*
 * Links the six bound fields of InvoiceReceiveInfoActivity to views found by id in its layout, and
 * clears them again. Each lookup in the constructor fails with the quoted field description if the
 * view is absent or of another type. unbind nulls every field once, and a second call throws
 * IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceReceiveInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private InvoiceReceiveInfoActivity target;

    public InvoiceReceiveInfoActivity_ViewBinding(InvoiceReceiveInfoActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.receivePeople = Utils.findRequiredViewAsType(source, R.id.receive_people, "field 'receivePeople'", TextView.class);
        target.contacPhone = Utils.findRequiredViewAsType(source, R.id.contac_phone, "field 'contacPhone'", TextView.class);
        target.inPlace = Utils.findRequiredViewAsType(source, R.id.in_place, "field 'inPlace'", TextView.class);
        target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the reference itself is dropped.
        InvoiceReceiveInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.receivePeople = null;
        target.contacPhone = null;
        target.inPlace = null;
        target.detailAddress = null;
    }
}
