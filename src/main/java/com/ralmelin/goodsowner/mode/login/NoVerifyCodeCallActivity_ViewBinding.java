/*
 * Binds the six views of NoVerifyCodeCallActivity by id and type for ButterKnife and attaches no
 * listeners. unbind clears them and throws on a second call.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class NoVerifyCodeCallActivity_ViewBinding implements Unbinder {
  private NoVerifyCodeCallActivity target;

  public NoVerifyCodeCallActivity_ViewBinding(NoVerifyCodeCallActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the layout lacks the id or the view has
    // another type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.foutthTitle = Utils.findRequiredViewAsType(source, R.id.foutth_title, "field 'foutthTitle'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
  }

  @Override
  public void unbind() {
    NoVerifyCodeCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.foutthTitle = null;
    target.call = null;
  }
}
