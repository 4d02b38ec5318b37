/*
 * Wires PersonVerifyActivity's view fields for ButterKnife. The constructor finds each view by id
 * under the given root and stores it in the activity's package-visible field of the same name, and
 * unbind sets those fields back to null. ButterKnife.bind in the activity's onCreate creates this
 * binding.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PersonVerifyActivity_ViewBinding implements Unbinder {
  private PersonVerifyActivity target;

  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout mismatch fails at bind time and not later.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdNo'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  public void unbind() {
    PersonVerifyActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etCard = null;
    target.ivClearCard = null;
    target.etIdNo = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
