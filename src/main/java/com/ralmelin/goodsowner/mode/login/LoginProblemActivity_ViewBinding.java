/*
 * Binds the six views of LoginProblemActivity by id and type for ButterKnife without click
 * handling, since the activity attaches its own listeners. unbind sets them back to null and
 * throws if it is called twice.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class LoginProblemActivity_ViewBinding implements Unbinder {
  private LoginProblemActivity target;

  public LoginProblemActivity_ViewBinding(LoginProblemActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the layout lacks the id or the view has
    // another type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.cantGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cant_get_verify_code, "field 'cantGetVerifyCode'", Button.class);
    target.changeNewPhone = Utils.findRequiredViewAsType(source, R.id.change_new_phone, "field 'changeNewPhone'", Button.class);
  }

  @Override
  public void unbind() {
    LoginProblemActivity target = this.target;
    // target is cleared right after this check, so a second call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.cantGetVerifyCode = null;
    target.changeNewPhone = null;
  }
}
