/*
 * Connects the views of DisclaimerLetterActivity's layout to that activity's fields and releases
 * them. The constructor finds each view by id in source and casts it to the field's type. unbind
 * clears the same fields so the activity stops holding the view hierarchy.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DisclaimerLetterActivity_ViewBinding implements Unbinder {
  private DisclaimerLetterActivity target;

  /**
   * Each lookup is required: Butter Knife throws if the id is missing or the view is of another
   * type, and the quoted field name identifies the failing field in that error.
   */
  public DisclaimerLetterActivity_ViewBinding(DisclaimerLetterActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.clickDownload = Utils.findRequiredViewAsType(source, R.id.click_download, "field 'clickDownload'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.disclaimerLetter = Utils.findRequiredViewAsType(source, R.id.disclaimer_letter, "field 'disclaimerLetter'", ImageView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  public void unbind() {
    DisclaimerLetterActivity target = this.target;
    // target is nulled first, so calling unbind a second time hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.clickDownload = null;
    target.threeTitle = null;
    target.tv4 = null;
    target.disclaimerLetter = null;
    target.tvIdcard = null;
    target.tvNext = null;
  }
}
