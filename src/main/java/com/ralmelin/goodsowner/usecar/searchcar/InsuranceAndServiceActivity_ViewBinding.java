/*
 * Connects InsuranceAndServiceActivity to its layout. The constructor finds each required view
 * under source, casts it and assigns it to the activity's field. For the back button, insurance
 * row, service row and next button it also keeps a private reference and adds a debouncing
 * listener that calls the activity's onClick. unbind clears those fields, detaches the listeners
 * and may run only once.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class InsuranceAndServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard at the top of unbind depends on that.
   */
  private InsuranceAndServiceActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View titleBackView;

  private View layoutInsuranceView;

  private View layoutServiceView;

  private View btNextView;

  public InsuranceAndServiceActivity_ViewBinding(final InsuranceAndServiceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onClick'");
    target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    layoutInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    // The activity may later replace the listener set here on layoutService with an empty one, so
    // this binding must run before that replacement.
    view = Utils.findRequiredView(source, R.id.layout_service, "field 'layoutService' and method 'onClick'");
    target.layoutService = Utils.castView(view, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id or a view that is not a Button makes the lookup throw, with the field named in
    // the message.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceNote = Utils.findRequiredViewAsType(source, R.id.tv_service_note, "field 'tvServiceNote'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceAndServiceActivity target = this.target;
    // A repeat call throws rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.insurance = null;
    target.layoutInsurance = null;
    target.oilPercent = null;
    target.layoutService = null;
    target.btNext = null;
    target.tvServiceNote = null;

    // Detaching the listeners removes the last path from these views back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutInsuranceView.setOnClickListener(null);
    layoutInsuranceView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
