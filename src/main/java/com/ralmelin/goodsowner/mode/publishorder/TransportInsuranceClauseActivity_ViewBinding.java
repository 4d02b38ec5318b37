/*
 * Fills TransportInsuranceClauseActivity's two title-bar fields from a source view and clears them
 * again in unbind. It attaches no listeners, because the activity sets its own back-click handler
 * after binding.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class TransportInsuranceClauseActivity_ViewBinding implements Unbinder {
    private TransportInsuranceClauseActivity target;

    public TransportInsuranceClauseActivity_ViewBinding(TransportInsuranceClauseActivity target, View source) {
        this.target = target;

        // Both lookups throw IllegalStateException if the id is missing from the layout or the
        // view is not of the expected type.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    }

    @Override
    public void unbind() {
        TransportInsuranceClauseActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
    }
}
