/*
 * Connects the views in InsuranceActivity's layout to its fields and sends their clicks to its
 * onViewClicked. The constructor looks up each id under the source view and casts the view to the
 * field's type, failing for a missing or wrongly typed view. Six of the views also get a click
 * listener, and those views are remembered here. unbind reverses the work: it clears the
 * activity's view fields and detaches and drops the remembered listeners, and it may run only once
 * per binding.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a null value marks the binding as already cleared.
   */
  private InsuranceActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these six views.
   */
  private View titleBackView;
  private View layoutChooseBankView;
  private View insuranceClauseView;
  private View dontInsuranceView;
  private View saveView;
  private View cbPolicyView;

  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when the id is missing or the view has
    // the wrong class.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a rapid double tap on save or dont_insurance posts only one
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_bank, "field 'layoutChooseBank' and method 'onViewClicked'");
    target.layoutChooseBank = Utils.castView(view, R.id.layout_choose_bank, "field 'layoutChooseBank'", RelativeLayout.class);
    layoutChooseBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", EditText.class);
    target.layoutInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.layout_insurance_amount, "field 'layoutInsuranceAmount'", RelativeLayout.class);
    target.saveContentDetail = Utils.findRequiredViewAsType(source, R.id.save_content_detail, "field 'saveContentDetail'", TextView.class);
    target.insuranceFee = Utils.findRequiredViewAsType(source, R.id.insurance_fee, "field 'insuranceFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.insurance_clause, "field 'insuranceClause' and method 'onViewClicked'");
    target.insuranceClause = Utils.castView(view, R.id.insurance_clause, "field 'insuranceClause'", TextView.class);
    insuranceClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_insurance, "field 'dontInsurance' and method 'onViewClicked'");
    target.dontInsurance = Utils.castView(view, R.id.dont_insurance, "field 'dontInsurance'", Button.class);
    dontInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_policy, "field 'cbPolicy' and method 'onViewClicked'");
    target.cbPolicy = Utils.castView(view, R.id.cb_policy, "field 'cbPolicy'", CheckBox.class);
    cbPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity no longer holds the views after unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.insurance = null;
    target.layoutChooseBank = null;
    target.oilPercent = null;
    target.layoutInsuranceAmount = null;
    target.saveContentDetail = null;
    target.insuranceFee = null;
    target.insuranceClause = null;
    target.dontInsurance = null;
    target.save = null;
    target.cbPolicy = null;

    // The listeners reference target, so detaching them stops the views from reaching the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutChooseBankView.setOnClickListener(null);
    layoutChooseBankView = null;
    insuranceClauseView.setOnClickListener(null);
    insuranceClauseView = null;
    dontInsuranceView.setOnClickListener(null);
    dontInsuranceView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cbPolicyView.setOnClickListener(null);
    cbPolicyView = null;
  }
}
