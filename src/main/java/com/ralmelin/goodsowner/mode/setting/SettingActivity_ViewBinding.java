/*
 * Connects SettingActivity to its inflated layout for ButterKnife. The constructor looks up each
 * required view under source and casts it into the activity's field. For each clickable id it also
 * installs a DebouncingOnClickListener that forwards to target.onClick, and it keeps its own
 * reference to that view so unbind can detach the listener later. unbind nulls the activity's
 * fields and listeners and drops the target, so it can run only once per binder. The description
 * string passed with each lookup goes into the exception raised when an id is absent or has the
 * wrong type.
 */
package com.ralmelin.goodsowner.mode.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private SettingActivity target;

  private View viewTitleBack;

  private View viewAccountAndSafe;

  private View viewAddressManage;

  private View viewNewVersion;

  private View viewUsualAddress;

  private View viewClearCache;

  private View viewHelpCenter;

  private View viewGoodReputation;

  private View viewLegalNotices;

  private View viewAboutFentong;

  private View viewSignOut;

  private View viewIdeaFeedback;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then stored in that id's own field.
    View view;
    // findRequiredView throws when title_back is absent from source, and castView then checks that
    // it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // Debouncing suppresses a second click that arrives before the first has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view to the same onClick, which switches on its id.
        target.onClick(v);
      }
    });
    // Display-only views are cast and assigned directly, with no listener.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.firstRow = Utils.findRequiredViewAsType(source, R.id.first_row, "field 'firstRow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_and_safe, "field 'accountAndSafe' and method 'onClick'");
    target.accountAndSafe = Utils.castView(view, R.id.account_and_safe, "field 'accountAndSafe'", RelativeLayout.class);
    viewAccountAndSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.secondRow = Utils.findRequiredViewAsType(source, R.id.second_row, "field 'secondRow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_manage, "field 'addressManage' and method 'onClick'");
    target.addressManage = Utils.castView(view, R.id.address_manage, "field 'addressManage'", RelativeLayout.class);
    viewAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_version, "field 'newVersion' and method 'onClick'");
    target.newVersion = Utils.castView(view, R.id.new_version, "field 'newVersion'", TextView.class);
    viewNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usual_address, "field 'usualAddress' and method 'onClick'");
    target.usualAddress = Utils.castView(view, R.id.usual_address, "field 'usualAddress'", RelativeLayout.class);
    viewUsualAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "field 'helpCenter' and method 'onClick'");
    target.helpCenter = Utils.castView(view, R.id.help_center, "field 'helpCenter'", RelativeLayout.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_reputation, "field 'goodReputation' and method 'onClick'");
    target.goodReputation = Utils.castView(view, R.id.good_reputation, "field 'goodReputation'", RelativeLayout.class);
    viewGoodReputation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_notices, "field 'legalNotices' and method 'onClick'");
    target.legalNotices = Utils.castView(view, R.id.legal_notices, "field 'legalNotices'", RelativeLayout.class);
    viewLegalNotices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fentong, "field 'aboutFentong' and method 'onClick'");
    target.aboutFentong = Utils.castView(view, R.id.about_fentong, "field 'aboutFentong'", RelativeLayout.class);
    viewAboutFentong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", Button.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // idea_feedback has no field in the activity, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.idea_feedback, "method 'onClick'");
    viewIdeaFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBack = null;
    target.titleContext = null;
    target.firstRow = null;
    target.accountAndSafe = null;
    target.secondRow = null;
    target.addressManage = null;
    target.newVersion = null;
    target.usualAddress = null;
    target.cacheSize = null;
    target.clearCache = null;
    target.helpCenter = null;
    target.goodReputation = null;
    target.legalNotices = null;
    target.aboutFentong = null;
    target.signOut = null;
    // Listeners are removed from the views saved in the constructor, which drops their references
    // back to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAccountAndSafe.setOnClickListener(null);
    viewAccountAndSafe = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
    viewNewVersion.setOnClickListener(null);
    viewNewVersion = null;
    viewUsualAddress.setOnClickListener(null);
    viewUsualAddress = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewGoodReputation.setOnClickListener(null);
    viewGoodReputation = null;
    viewLegalNotices.setOnClickListener(null);
    viewLegalNotices = null;
    viewAboutFentong.setOnClickListener(null);
    viewAboutFentong = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewIdeaFeedback.setOnClickListener(null);
    viewIdeaFeedback = null;
  }
}
