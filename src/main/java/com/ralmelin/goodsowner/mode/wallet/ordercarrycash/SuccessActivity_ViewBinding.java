/*
 * Connects SuccessActivity's annotated fields to the views in its content, and clears those fields
 * on unbind. The constructor looks up all nine views by id and type, in a fixed order, and throws
 * on the first one that is missing or has an unexpected type. No listeners are attached here,
 * because the activity sets up its own click handling after binding.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  /**
   * source is the view searched for the ids; for an activity bound with ButterKnife.bind(this),
   * that is its window's decor view, which holds the content set by setContentView.
   */
  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // The quoted names appear only in the exception text, which identifies the field whose view
    // could not be found or cast.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", Button.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // Rejects a repeated unbind; the first call nulls target, and each later call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.ivStatus = null;
    target.tvNote = null;
    target.layout = null;
    target.tvCall = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btDone = null;
  }
}
