/*
 * Connects the seventeen view fields of PersonBankCardDetailsActivity to its inflated layout and
 * routes three clickable views to setOnClick. For title_back, bankcarddetails_bt and tv_change it
 * looks the view up once, casts it to the field type, keeps it in a private field and sets a
 * debouncing listener. Every other view is only found and cast. unbind clears all fields, removes
 * the three listeners and can run only once.
 */
package com.ralmelin.goodsowner.mode.bankcard.bankinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PersonBankCardDetailsActivity_ViewBinding implements Unbinder {
  private PersonBankCardDetailsActivity target;

  /**
   * These three views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View titleBackView;

  private View bankcarddetailsButtonView;

  private View tvChangeView;

  /**
   * target is final because the anonymous listeners capture it.
   */
  public PersonBankCardDetailsActivity_ViewBinding(final PersonBankCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // click method bound to it; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'setOnClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener keeps a fast double tap from reaching setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // Views without click handling are found and cast in one step and throw if missing or of
    // another type.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.bankcarddetailsIv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_iv, "field 'bankcarddetailsIv'", ImageView.class);
    target.bankcarddetailsNameTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_name_tv, "field 'bankcarddetailsNameTv'", TextView.class);
    target.bankcarddetailsNumberTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_number_tv, "field 'bankcarddetailsNumberTv'", TextView.class);
    target.bankcarddetailsLimitTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_limit_tv, "field 'bankcarddetailsLimitTv'", TextView.class);
    target.bankcarddetailsLimitRl = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_limit_rl, "field 'bankcarddetailsLimitRl'", RelativeLayout.class);
    target.bankcarddetailsSingleTv1 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_tv1, "field 'bankcarddetailsSingleTv1'", TextView.class);
    target.bankcarddetailsSingleTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_tv, "field 'bankcarddetailsSingleTv'", TextView.class);
    target.bankcarddetailsDailyTv1 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_daily_tv1, "field 'bankcarddetailsDailyTv1'", TextView.class);
    target.bankcarddetailsDailyTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_daily_tv, "field 'bankcarddetailsDailyTv'", TextView.class);
    target.bankcarddetailsSingleLl = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_ll, "field 'bankcarddetailsSingleLl'", LinearLayout.class);
    // The local view is reused for each clickable view, so it is saved to its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.bankcarddetails_bt, "field 'bankcarddetailsBt' and method 'setOnClick'");
    target.bankcarddetailsBt = Utils.castView(view, R.id.bankcarddetails_bt, "field 'bankcarddetailsBt'", Button.class);
    bankcarddetailsButtonView = view;
    // Without debouncing, a fast double tap here would create and show two password dialogs, since
    // each tap builds a new one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.bankcarddetailsNumberTv2 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_number_tv2, "field 'bankcarddetailsNumberTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'setOnClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.bankCardLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'bankCardLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonBankCardDetailsActivity target = this.target;
    // Unbinding twice throws rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above catches any later call.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.bankcarddetailsIv = null;
    target.bankcarddetailsNameTv = null;
    target.bankcarddetailsNumberTv = null;
    target.bankcarddetailsLimitTv = null;
    target.bankcarddetailsLimitRl = null;
    target.bankcarddetailsSingleTv1 = null;
    target.bankcarddetailsSingleTv = null;
    target.bankcarddetailsDailyTv1 = null;
    target.bankcarddetailsDailyTv = null;
    target.bankcarddetailsSingleLl = null;
    target.bankcarddetailsBt = null;
    target.bankcarddetailsNumberTv2 = null;
    target.tvChange = null;
    target.topBar = null;
    target.bankCardLayout = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // holds through the captured target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    bankcarddetailsButtonView.setOnClickListener(null);
    bankcarddetailsButtonView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
