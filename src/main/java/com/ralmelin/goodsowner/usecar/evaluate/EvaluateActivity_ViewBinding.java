/*
 * Connects EvaluateActivity's annotated fields to the views in its layout. The constructor finds
 * each view by id, casts it to the field's type and assigns it. It also gives the submit button
 * and the title back area debounced click listeners that call target.onClick. unbind reverses
 * this: it nulls every bound field, clears both listeners and drops the target, so a second call
 * throws.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.StarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EvaluateActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View btNextView;

  /**
   * Kept for the same reason, for the back area.
   */
  private View titleBackView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing from source
   * or the view has the wrong type, so the layout must contain all nineteen ids.
   */
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarView.class);
    target.tvServiceNote = Utils.findRequiredViewAsType(source, R.id.tv_service_note, "field 'tvServiceNote'", TextView.class);
    target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitude'", CheckBox.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", CheckBox.class);
    target.layoutGood = Utils.findRequiredViewAsType(source, R.id.layout_good, "field 'layoutGood'", LinearLayout.class);
    target.rbTransportQuickly = Utils.findRequiredViewAsType(source, R.id.rb_transport_quickly, "field 'rbTransportQuickly'", CheckBox.class);
    target.rvServiceGood = Utils.findRequiredViewAsType(source, R.id.rv_service_good, "field 'rvServiceGood'", CheckBox.class);
    target.layoutGood2 = Utils.findRequiredViewAsType(source, R.id.layout_good2, "field 'layoutGood2'", LinearLayout.class);
    target.rbServiceBad = Utils.findRequiredViewAsType(source, R.id.rb_service_bad, "field 'rbServiceBad'", CheckBox.class);
    target.rvTransportSlowly = Utils.findRequiredViewAsType(source, R.id.rv_transport_slowly, "field 'rvTransportSlowly'", CheckBox.class);
    target.layoutBad = Utils.findRequiredViewAsType(source, R.id.layout_bad, "field 'layoutBad'", LinearLayout.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    // Looked up as a plain View first, so one reference serves as the field value, the stored view
    // for unbind and the listener's host.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvTitleNote = Utils.findRequiredViewAsType(source, R.id.tv_title_note, "field 'tvTitleNote'", TextView.class);
    target.tvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'tvEvaluateStatus'", TextView.class);
    target.tvServiceNote2 = Utils.findRequiredViewAsType(source, R.id.tv_service_note2, "field 'tvServiceNote2'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind reaches the exception above.
    this.target = null;

    target.star = null;
    target.tvServiceNote = null;
    target.rbAttitude = null;
    target.rvPrice = null;
    target.layoutGood = null;
    target.rbTransportQuickly = null;
    target.rvServiceGood = null;
    target.layoutGood2 = null;
    target.rbServiceBad = null;
    target.rvTransportSlowly = null;
    target.layoutBad = null;
    target.etEvaluate = null;
    target.btNext = null;
    target.titleBack = null;
    target.titleContext = null;
    target.tvTitleNote = null;
    target.tvEvaluateStatus = null;
    target.tvServiceNote2 = null;
    target.layout = null;

    // Removing the listeners drops their references to the activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
