/*
 * Connects CompanyImageActivity to its inflated layout. The constructor looks up each view by
 * resource id and stores it in the activity's fields. For six clickable views (title back, the
 * three image views, the next button and the public bill text) it attaches a listener that passes
 * the click, with the clicked view, to target.onViewClicked. Those six views are also kept in this
 * object's own View fields, so unbind can detach their listeners later. unbind may be called only
 * once; it clears the activity's fields and every listener set here.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class CompanyImageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private CompanyImageActivity target;

  private View titleBackView;

  private View businessLicenceView;

  private View permitView;

  private View legalPersonView;

  private View nextView;

  private View publicBillView;

  public CompanyImageActivity_ViewBinding(final CompanyImageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its class, and
    // the same object is kept in a field for unbind. Both calls throw if the id is missing from
    // the layout or the view has the wrong class, so a mismatched layout fails at bind time rather
    // than on first use.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast into the activity; this object
    // keeps no reference of its own to them.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_businesslicence, "field 'ivBusinesslicence' and method 'onViewClicked'");
    target.ivBusinesslicence = Utils.castView(view, R.id.iv_businesslicence, "field 'ivBusinesslicence'", ImageView.class);
    businessLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinesslicenced = Utils.findRequiredViewAsType(source, R.id.tv_businesslicenced, "field 'tvBusinesslicenced'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_permit, "field 'ivPermit' and method 'onViewClicked'");
    target.ivPermit = Utils.castView(view, R.id.iv_permit, "field 'ivPermit'", ImageView.class);
    permitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_certification_letter, "field 'ivLegalperson' and method 'onViewClicked'");
    target.ivLegalperson = Utils.castView(view, R.id.iv_certification_letter, "field 'ivLegalperson'", ImageView.class);
    legalPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCertificationLetter = Utils.findRequiredViewAsType(source, R.id.tv_certification_letter, "field 'tvCertificationLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    // The view under tv_next is cast to Button, so the layout must use a Button or a subclass
    // there.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_bill, "field 'publicBill' and method 'onViewClicked'");
    target.publicBill = Utils.castView(view, R.id.public_bill, "field 'publicBill'", TextView.class);
    publicBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call hits
    // the null check and throws instead of running twice.
    CompanyImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.ivBusinesslicence = null;
    target.tvBusinesslicenced = null;
    target.tv2 = null;
    target.ivPermit = null;
    target.tvPermit = null;
    target.tv3 = null;
    target.ivLegalperson = null;
    target.tvCertificationLetter = null;
    target.tvNext = null;
    target.publicBill = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable; the View fields are then cleared as well.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    businessLicenceView.setOnClickListener(null);
    businessLicenceView = null;
    permitView.setOnClickListener(null);
    permitView = null;
    legalPersonView.setOnClickListener(null);
    legalPersonView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    publicBillView.setOnClickListener(null);
    publicBillView = null;
  }
}
