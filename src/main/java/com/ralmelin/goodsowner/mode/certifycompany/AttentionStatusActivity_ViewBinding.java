/*
 * Connects each view field of AttentionStatusActivity to the view with the matching id under a
 * root view, and clears those fields again, following ButterKnife's Unbinder contract. The
 * constructor fills every field at once, and unbind later nulls the same fields. The class must
 * stay in the activity's package, because it writes the activity's package-private fields
 * directly.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class AttentionStatusActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is also how a second unbind is
     * detected.
     */
    private AttentionStatusActivity target;

    /**
     * Looks up each id under source. findRequiredViewAsType fails if a view is missing or has the
     * wrong type, and the quoted field name appears in that error.
     */
    public AttentionStatusActivity_ViewBinding(AttentionStatusActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
        target.certifyStatus = Utils.findRequiredViewAsType(source, R.id.certify_status, "field 'certifyStatus'", LinearLayout.class);
        target.createTimeCertifing = Utils.findRequiredViewAsType(source, R.id.create_time_certifing, "field 'createTimeCertifing'", TextView.class);
        target.layoutCertifing = Utils.findRequiredViewAsType(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
        target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
        target.denyReason = Utils.findRequiredViewAsType(source, R.id.deny_reason, "field 'denyReason'", TextView.class);
        target.createTimeError = Utils.findRequiredViewAsType(source, R.id.create_time_error, "field 'createTimeError'", TextView.class);
        target.layoutCertifyFailure = Utils.findRequiredViewAsType(source, R.id.layout_certify_failure, "field 'layoutCertifyFailure'", LinearLayout.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
        // The layout view must be an EditText and the one for tvNext a Button, to match the
        // declared field types; a layout change that swaps these types makes binding fail.
        target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", EditText.class);
        target.layoutNewAttention = Utils.findRequiredViewAsType(source, R.id.layout_new_attention, "field 'layoutNewAttention'", RelativeLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.changeLogo = Utils.findRequiredViewAsType(source, R.id.change_logo, "field 'changeLogo'", ImageView.class);
        target.tvChangeRole = Utils.findRequiredViewAsType(source, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
        target.tvChangeNote = Utils.findRequiredViewAsType(source, R.id.tv_change_note, "field 'tvChangeNote'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvResolve = Utils.findRequiredViewAsType(source, R.id.tv_resolve, "field 'tvResolve'", TextView.class);
        target.switchAccount = Utils.findRequiredViewAsType(source, R.id.switch_account, "field 'switchAccount'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the views are
        // released.
        AttentionStatusActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the views be garbage-collected even if the activity object is
        // still referenced.
        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tvRole = null;
        target.iv1 = null;
        target.tvName = null;
        target.iv2 = null;
        target.tvIdcardNo = null;
        target.certifyStatus = null;
        target.createTimeCertifing = null;
        target.layoutCertifing = null;
        target.auditTime = null;
        target.denyReason = null;
        target.createTimeError = null;
        target.layoutCertifyFailure = null;
        target.bank = null;
        target.lookDetail = null;
        target.layoutNewAttention = null;
        target.tvNext = null;
        target.layoutRefresh = null;
        target.changeLogo = null;
        target.tvChangeRole = null;
        target.tvChangeNote = null;
        target.tvPhone = null;
        target.tvResolve = null;
        target.switchAccount = null;
    }
}
