/*
 * The constructor looks up every view in source by id and stores it in the activity's field, in
 * layout order; for the seven clickable views it also keeps the view in a private field of its
 * own. unbind first nulls the activity's fields and then uses those private copies to detach the
 * listeners, so the activity stops holding views after unbind.
 */
package com.ralmelin.goodsowner.mode.certifyperson;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Binds AddCertifyInfoActivity's views by id and sends the seven clickable ones to onViewClicked;
 * unbind undoes this and can run only once.
 */
public class AddCertifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null here is what makes a second unbind throw.
   */
  private AddCertifyInfoActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener after the
   * activity's own field is nulled.
   */
  private View viewTitleBack;

  private View viewEtName;

  private View viewIvIdcard;

  private View viewEtIdcard;

  private View viewIvIdcardBack;

  private View viewIvIdcardhand;

  private View viewTvNext;

  public AddCertifyInfoActivity_ViewBinding(final AddCertifyInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, since its listener and private copy need the
    // uncast View.
    View view;
    // findRequiredView throws if the id is absent from the layout, with this description in the
    // message; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The debouncing listener drops further clicks until the one in progress has been handled, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven views call the same onViewClicked, which must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    // Views without a listener are found and cast in one step and need no private copy.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.textView_first, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.textView_second, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.textView_third, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.textView_fourth, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.textView_fifth, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.textView_sixth, "field 'tv6'", TextView.class);
    // Though an EditText, the name field is also clickable and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    viewEtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_first, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    viewIvIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_second, "field 'rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_idcard, "field 'etIdcard' and method 'onViewClicked'");
    target.etIdcard = Utils.castView(view, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    viewEtIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
    target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    viewIvIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcardhand, "field 'ivIdcardhand' and method 'onViewClicked'");
    target.ivIdcardhand = Utils.castView(view, R.id.iv_idcardhand, "field 'ivIdcardhand'", ImageView.class);
    viewIvIdcardhand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Labels of the three ID photo slots, bound without listeners.
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard_front, "field 'tvIdcard'", TextView.class);
    target.tvIdcardBack = Utils.findRequiredViewAsType(source, R.id.tv_idcard_back, "field 'tvIdcardBack'", TextView.class);
    target.tvIdcardhand = Utils.findRequiredViewAsType(source, R.id.tv_idcard_hand, "field 'tvIdcardhand'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCertifyInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the activity before any view is
    // released.
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object lives
    // on.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.etName = null;
    target.rl1 = null;
    target.ivIdcard = null;
    target.rl2 = null;
    target.etIdcard = null;
    target.ivIdcardBack = null;
    target.ivIdcardhand = null;
    target.tvNext = null;
    target.tvIdcard = null;
    target.tvIdcardBack = null;
    target.tvIdcardhand = null;

    // Each clickable view loses its listener, whose inner class holds the activity, before its
    // private copy is dropped.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewEtName.setOnClickListener(null);
    viewEtName = null;
    viewIvIdcard.setOnClickListener(null);
    viewIvIdcard = null;
    viewEtIdcard.setOnClickListener(null);
    viewEtIdcard = null;
    viewIvIdcardBack.setOnClickListener(null);
    viewIvIdcardBack = null;
    viewIvIdcardhand.setOnClickListener(null);
    viewIvIdcardhand = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
