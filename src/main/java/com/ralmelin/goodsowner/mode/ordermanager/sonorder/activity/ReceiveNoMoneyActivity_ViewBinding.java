/*
 * Finds each of ReceiveNoMoneyActivity's six annotated views under the layout root by id, casts it
 * to the field's type and assigns it; unbind sets them all back to null. No click listeners are
 * set here, because the activity attaches its own in initListeners.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class ReceiveNoMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind so a second call can be detected.
   */
  private ReceiveNoMoneyActivity target;

  public ReceiveNoMoneyActivity_ViewBinding(ReceiveNoMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the message
    // names the field.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveNoMoneyActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.imgStatus = null;
    target.secondTitle = null;
    target.tvNext = null;
    target.thirdTitle = null;
  }
}
