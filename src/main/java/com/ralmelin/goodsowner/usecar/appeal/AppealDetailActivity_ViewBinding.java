/*
 * Wires AppealDetailActivity's view fields. The constructor looks up each id in the source view
 * and assigns it to the matching field, which is package-private and reachable here because both
 * classes share a package. unbind later nulls every field. After unbind clears the target, a
 * second unbind throws IllegalStateException.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class AppealDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private AppealDetailActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or has the wrong type. The
     * quoted description names the field in that error.
     */
    public AppealDetailActivity_ViewBinding(AppealDetailActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.transportStatus = Utils.findRequiredViewAsType(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
        target.ivSubmitAppeal = Utils.findRequiredViewAsType(source, R.id.iv_submit_appeal, "field 'ivSubmitAppeal'", ImageView.class);
        target.ivAuditing = Utils.findRequiredViewAsType(source, R.id.iv_auditing, "field 'ivAuditing'", ImageView.class);
        target.ivAppealSuccess = Utils.findRequiredViewAsType(source, R.id.iv_appeal_success, "field 'ivAppealSuccess'", ImageView.class);
        target.tvAppealSuccess = Utils.findRequiredViewAsType(source, R.id.tv_appeal_success, "field 'tvAppealSuccess'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
        target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
        target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
        target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
        target.cancelImg2 = Utils.findRequiredViewAsType(source, R.id.cancel_img2, "field 'cancelImg2'", ImageView.class);
        target.cancelImg3 = Utils.findRequiredViewAsType(source, R.id.cancel_img3, "field 'cancelImg3'", ImageView.class);
        target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
        target.tvAppealStatus = Utils.findRequiredViewAsType(source, R.id.tv_appeal_status, "field 'tvAppealStatus'", TextView.class);
        // viewAuditing is declared as a plain View, so it needs no cast.
        target.viewAuditing = Utils.findRequiredView(source, R.id.view_auditing, "field 'viewAuditing'");
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field is cleared before the views are nulled, so a
        // repeat call fails the check on the next line instead of touching the activity.
        AppealDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.transportStatus = null;
        target.ivSubmitAppeal = null;
        target.ivAuditing = null;
        target.ivAppealSuccess = null;
        target.tvAppealSuccess = null;
        target.tvCall = null;
        target.cancelReason = null;
        target.cancelReasonLayout = null;
        target.tvUploadImg = null;
        target.cancelImg = null;
        target.cancelImg2 = null;
        target.cancelImg3 = null;
        target.layoutImg = null;
        target.tvAppealStatus = null;
        target.viewAuditing = null;
    }
}
