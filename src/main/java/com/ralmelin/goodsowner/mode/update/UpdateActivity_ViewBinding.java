/*
 * Binds UpdateActivity's six annotated view fields. The constructor looks each id up in source and
 * assigns the view to its field, and unbind clears the fields again. findRequiredViewAsType throws
 * an exception naming the field when a view is absent or of the wrong type.
 */
package com.ralmelin.goodsowner.mode.update;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    // The quoted strings only label the field in error messages.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    target.confirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'confirm2'", Button.class);
    target.layoutAnotherLogin = Utils.findRequiredViewAsType(source, R.id.layout_another_login, "field 'layoutAnotherLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.confirm = null;
    target.layoutUpdate = null;
    target.confirm2 = null;
    target.layoutAnotherLogin = null;
  }
}
