/*
 * Wires the activity's fields and click handling to the views in its layout. The constructor looks
 * up each bound id under source, stores it on the target, and attaches listeners that forward
 * clicks on the five clickable rows and buttons to onViewClicked. unbind reverses this by nulling
 * every field and detaching those listeners, and it may succeed only once per binding.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InsuranceAndOilPercentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InsuranceAndOilPercentActivity target;

  /**
   * Clickable views are also kept here so that unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View titleBackView;
  private View layoutInsuranceView;
  private View layoutOilPercentView;
  private View btNextView;
  private View layoutAutoView;

  public InsuranceAndOilPercentActivity_ViewBinding(final InsuranceAndOilPercentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the id is missing, and
    // castView does the same if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener filters rapid repeat taps; each click it lets through goes to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in a single call.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onViewClicked'");
    target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    layoutInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_oil_percent, "field 'layoutOilPercent' and method 'onViewClicked'");
    target.layoutOilPercent = Utils.castView(view, R.id.layout_oil_percent, "field 'layoutOilPercent'", RelativeLayout.class);
    layoutOilPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Next button follows the same pattern, so a layout without bt_next fails at binding time
    // rather than later, on click.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAutoReceive = Utils.findRequiredViewAsType(source, R.id.tv_auto_receive, "field 'tvAutoReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_auto, "field 'layoutAuto' and method 'onViewClicked'");
    target.layoutAuto = Utils.castView(view, R.id.layout_auto, "field 'layoutAuto'", RelativeLayout.class);
    layoutAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPublishNote = Utils.findRequiredViewAsType(source, R.id.et_publish_note, "field 'etPublishNote'", EditText.class);
    target.layoutPublishNote = Utils.findRequiredViewAsType(source, R.id.layout_publish_note, "field 'layoutPublishNote'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceAndOilPercentActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.insurance = null;
    target.layoutInsurance = null;
    target.oilPercent = null;
    target.layoutOilPercent = null;
    target.btNext = null;
    target.tvAutoReceive = null;
    target.layoutAuto = null;
    target.etPublishNote = null;
    target.layoutPublishNote = null;

    // Listeners are detached so that the views no longer hold references back to the activity
    // through the click callbacks.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutInsuranceView.setOnClickListener(null);
    layoutInsuranceView = null;
    layoutOilPercentView.setOnClickListener(null);
    layoutOilPercentView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    layoutAutoView.setOnClickListener(null);
    layoutAutoView = null;
  }
}
