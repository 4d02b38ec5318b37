/*
 * Wires LoginActivity's views for ButterKnife. The constructor looks up each required view in the
 * source, casts it into the activity's field and routes clicks on five of them to
 * LoginActivity.onClick. unbind later clears those fields and click listeners, and can succeed
 * only once.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are set to null.
   */
  private View viewTitleBack;

  private View viewIvClear;

  private View viewTvNext;

  private View viewNoLongerUsePhone;

  private View viewNoVerifyLogin;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is missing from
    // the layout; castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleContext, tv2 and etPhone take no clicks, so findRequiredViewAsType does their lookup
    // and cast in one call.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_longer_use_phone, "field 'noLongerUsePhone' and method 'onClick'");
    target.noLongerUsePhone = Utils.castView(view, R.id.no_longer_use_phone, "field 'noLongerUsePhone'", TextView.class);
    viewNoLongerUsePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_verify_login, "field 'noVerifyLogin' and method 'onClick'");
    target.noVerifyLogin = Utils.castView(view, R.id.no_verify_login, "field 'noVerifyLogin'", ImageView.class);
    viewNoVerifyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv2 = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvNext = null;
    target.noLongerUsePhone = null;
    target.noVerifyLogin = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // classes after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewNoLongerUsePhone.setOnClickListener(null);
    viewNoLongerUsePhone = null;
    viewNoVerifyLogin.setOnClickListener(null);
    viewNoVerifyLogin = null;
  }
}
