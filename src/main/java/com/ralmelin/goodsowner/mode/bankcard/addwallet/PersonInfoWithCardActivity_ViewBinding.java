/*
 * Links the fields of PersonInfoWithCardActivity to the views of its inflated layout and breaks
 * that link again. ButterKnife.bind in the activity finds this class by its name and runs the
 * constructor. Each lookup casts to the field's declared type and throws, naming the field, if the
 * id is missing or of another type. unbind sets every field back to null and can run only once.
 */
package com.ralmelin.goodsowner.mode.bankcard.addwallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PersonInfoWithCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the bindings are live.
   */
  private PersonInfoWithCardActivity target;

  public PersonInfoWithCardActivity_ViewBinding(PersonInfoWithCardActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  public void unbind() {
    PersonInfoWithCardActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above catches any later call.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etName = null;
    target.ivClearCard = null;
    target.etIdno = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
