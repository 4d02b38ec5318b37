/*
 * Binds the nine annotated views of InvoiceImgActivity to their layout ids, and nulls them again
 * on unbind.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InvoiceImgActivity_ViewBinding implements Unbinder {
    private InvoiceImgActivity target;

    /**
     * Each lookup requires the view to exist in source with the given type. The quoted field name
     * identifies the field if a lookup fails.
     */
    public InvoiceImgActivity_ViewBinding(InvoiceImgActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.clickDownload = Utils.findRequiredViewAsType(source, R.id.click_download, "field 'clickDownload'", TextView.class);
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.disclaimerLetter = Utils.findRequiredViewAsType(source, R.id.disclaimer_letter, "field 'disclaimerLetter'", ImageView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    }

    @Override
    public void unbind() {
        InvoiceImgActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the check above detect repeated calls.
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.secondTitle = null;
        target.clickDownload = null;
        target.threeTitle = null;
        target.tv4 = null;
        target.disclaimerLetter = null;
        target.tvIdcard = null;
        target.tvNext = null;
    }
}
