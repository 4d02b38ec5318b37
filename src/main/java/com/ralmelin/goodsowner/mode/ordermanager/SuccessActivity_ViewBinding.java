/*
 * Finds the six views of SuccessActivity by id in the source view and assigns them to the
 * activity's fields. unbind clears the same six fields.
 */
package com.ralmelin.goodsowner.mode.ordermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SuccessActivity_ViewBinding implements Unbinder {
    private SuccessActivity target;

    /**
     * Every view here is required: a missing id or a view of the wrong type throws, and the quoted
     * text names the field.
     */
    public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SuccessActivity target = this.target;
        // The binding can be cleared once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity without view references, so code running after
        // unbind must not use them.
        target.titleBack = null;
        target.titleContext = null;
        target.imgStatus = null;
        target.secondTitle = null;
        target.tvNext = null;
        target.thirdTitle = null;
    }
}
