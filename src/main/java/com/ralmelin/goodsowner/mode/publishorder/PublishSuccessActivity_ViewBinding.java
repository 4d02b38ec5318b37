/*
 * Connects PublishSuccessActivity's annotated fields to the views in a layout. The constructor
 * looks up each id in the source view, checks its type and assigns it to the matching field.
 * unbind later sets every one of those fields back to null.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PublishSuccessActivity_ViewBinding implements Unbinder {
  private PublishSuccessActivity target;

  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class. The
    // quoted field name is used only in that error message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.noVerifyLogin = Utils.findRequiredViewAsType(source, R.id.no_verify_login, "field 'noVerifyLogin'", ImageView.class);
    target.saveImg = Utils.findRequiredViewAsType(source, R.id.save_img, "field 'saveImg'", LinearLayout.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", Button.class);
    target.lookPublishOrder = Utils.findRequiredViewAsType(source, R.id.look_publish_order, "field 'lookPublishOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishSuccessActivity target = this.target;
    // Clearing the stored target makes unbind single-use: a second call finds null and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.qrCode = null;
    target.share = null;
    target.noVerifyLogin = null;
    target.saveImg = null;
    target.finish = null;
    target.lookPublishOrder = null;
  }
}
