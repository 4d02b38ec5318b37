/*
 * Finds each of the activity's six annotated views by id inside the given root view and assigns it
 * to the matching field. unbind reverses that by nulling the fields and the stored target.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class FindAccountSuccessActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private FindAccountSuccessActivity target;

  /**
   * Each lookup throws if the id is absent from the layout or the view has another type, so a
   * layout change shows up here.
   */
  public FindAccountSuccessActivity_ViewBinding(FindAccountSuccessActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.goLogin = Utils.findRequiredViewAsType(source, R.id.go_login, "field 'goLogin'", Button.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    FindAccountSuccessActivity target = this.target;
    // Calling unbind twice fails here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.goLogin = null;
    target.tvStatus = null;
    target.tvDescribe = null;
    target.tvAccount = null;
  }
}
