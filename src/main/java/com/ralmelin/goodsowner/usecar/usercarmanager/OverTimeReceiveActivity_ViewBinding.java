/*
 * Connects an OverTimeReceiveActivity to the views in its layout. The constructor looks up ten
 * views by resource id and stores each in a field of the activity. It also gives four of them (the
 * two option layouts, the next button and the back image) a debounced click listener that forwards
 * every click to the activity's single onClick. unbind reverses all of this and can run only once;
 * a second call throws IllegalStateException.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class OverTimeReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private OverTimeReceiveActivity target;

  /**
   * The four clickable views are also kept as plain Views, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View viewLayoutDontAgree;

  private View viewLayoutAgree;

  private View viewBtNext;

  private View viewBack;

  /**
   * Each lookup throws if its id is absent from source or the view is not of the given class, and
   * the quoted text names the field in that error. A layout change that drops one of these ids
   * therefore fails here, at the first missing lookup.
   */
  public OverTimeReceiveActivity_ViewBinding(final OverTimeReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbDontAgree = Utils.findRequiredViewAsType(source, R.id.rb_dont_agree, "field 'rbDontAgree'", ImageView.class);
    // findRequiredView followed by castView is used here, instead of findRequiredViewAsType,
    // because the uncast View is needed both for the listener and for viewLayoutDontAgree.
    view = Utils.findRequiredView(source, R.id.layout_dont_agree, "field 'layoutDontAgree' and method 'onClick'");
    target.layoutDontAgree = Utils.castView(view, R.id.layout_dont_agree, "field 'layoutDontAgree'", ConstraintLayout.class);
    viewLayoutDontAgree = view;
    // All four listeners pass the clicked view to the same onClick, so that view's id is the only
    // thing that tells them apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_agree, "field 'layoutAgree' and method 'onClick'");
    target.layoutAgree = Utils.castView(view, R.id.layout_agree, "field 'layoutAgree'", ConstraintLayout.class);
    viewLayoutAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeNote = Utils.findRequiredViewAsType(source, R.id.tv_time_note, "field 'tvTimeNote'", TextView.class);
  }

  @Override
  public void unbind() {
    OverTimeReceiveActivity target = this.target;
    // The field is copied to a local and then nulled, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.moneyNote = null;
    target.tvMoney = null;
    target.rbDontAgree = null;
    target.layoutDontAgree = null;
    target.rbAgree = null;
    target.layoutAgree = null;
    target.btNext = null;
    target.back = null;
    target.tvTimeNote = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    viewLayoutDontAgree.setOnClickListener(null);
    viewLayoutDontAgree = null;
    viewLayoutAgree.setOnClickListener(null);
    viewLayoutAgree = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
