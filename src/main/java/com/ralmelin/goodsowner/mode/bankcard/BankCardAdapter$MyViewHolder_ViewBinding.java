/*
 * Binds the six view fields of a bank card row holder to views found under the row's root view,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates this class by
 * its name, which is the holder's binary name plus the _ViewBinding suffix. The constructor must
 * run before the holder's fields are used, and unbind may run only once.
 */
package com.ralmelin.goodsowner.mode.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class BankCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.MyViewHolder target;

  public BankCardAdapter$MyViewHolder_ViewBinding(BankCardAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or holds
    // a view of another type.
    target.ivBankcard = Utils.findRequiredViewAsType(source, R.id.iv_bankcard, "field 'ivBankcard'", ImageView.class);
    target.itemMybankcardnameTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardname_tv, "field 'itemMybankcardnameTv'", TextView.class);
    target.itemMybankcardnumberTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardnumber_tv, "field 'itemMybankcardnumberTv'", TextView.class);
    target.itemMybankcardnumberTv2 = Utils.findRequiredViewAsType(source, R.id.item_mybankcardnumber_tv2, "field 'itemMybankcardnumberTv2'", TextView.class);
    target.itemMybankcardtypeTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardtype_tv, "field 'itemMybankcardtypeTv'", TextView.class);
    target.itemMybankcardRl = Utils.findRequiredViewAsType(source, R.id.item_mybankcard_rl, "field 'itemMybankcardRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankCardAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankcard = null;
    target.itemMybankcardnameTv = null;
    target.itemMybankcardnumberTv = null;
    target.itemMybankcardnumberTv2 = null;
    target.itemMybankcardtypeTv = null;
    target.itemMybankcardRl = null;
  }
}
