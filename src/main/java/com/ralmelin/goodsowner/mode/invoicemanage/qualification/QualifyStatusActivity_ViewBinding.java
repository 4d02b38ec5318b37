/*
 * Binds the twenty view fields that QualifyStatusActivity marks with BindView, looking each one up
 * by resource ID in the given root view, and clears them on unbind. ButterKnife.bind(this) in the
 * activity's onCreate resolves to this class. Every ID here must therefore exist in
 * activity_qualify_status with a compatible type before the activity's listeners and loaders touch
 * these fields.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class QualifyStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a second unbind sees null and throws.
   */
  private QualifyStatusActivity target;

  /**
   * Each lookup fails immediately if its ID is absent or the view has another type, so a layout
   * change that drops a view breaks at bind time rather than later in the activity.
   */
  public QualifyStatusActivity_ViewBinding(QualifyStatusActivity target, View source) {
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
    target.createTimeCertifing = Utils.findRequiredViewAsType(source, R.id.create_time_certifing, "field 'createTimeCertifing'", TextView.class);
    target.layoutCertifing = Utils.findRequiredViewAsType(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.denyReason = Utils.findRequiredViewAsType(source, R.id.deny_reason, "field 'denyReason'", TextView.class);
    target.createTimeError = Utils.findRequiredViewAsType(source, R.id.create_time_error, "field 'createTimeError'", TextView.class);
    target.layoutCertifyFailure = Utils.findRequiredViewAsType(source, R.id.layout_certify_failure, "field 'layoutCertifyFailure'", LinearLayout.class);
    // The three buttons are only bound here; the activity attaches their click handlers in
    // showStatus, depending on the loaded status.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", Button.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", Button.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    // The refresh container is required here, so after a successful bind the activity's null
    // checks on it can only matter once unbind has cleared it.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be nulled after the member reference is cleared.
    QualifyStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvRole = null;
    target.iv1 = null;
    target.tvName = null;
    target.iv2 = null;
    target.tvIdcardNo = null;
    target.createTimeCertifing = null;
    target.layoutCertifing = null;
    target.auditTime = null;
    target.denyReason = null;
    target.createTimeError = null;
    target.layoutCertifyFailure = null;
    target.tvNext = null;
    target.tvChange = null;
    target.tvDelete = null;
    target.layoutSuccess = null;
    target.layoutRefresh = null;
  }
}
