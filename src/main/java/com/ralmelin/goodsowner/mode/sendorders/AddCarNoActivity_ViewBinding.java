/*
 * Binds AddCarNoActivity's view fields by looking up each layout id in the source view and casting
 * it to the field's type. A missing or mismatched view fails with the quoted field name. unbind
 * nulls every bound field and works only once, since a second call finds the target already
 * cleared and throws IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CarNoEditTextView;
import com.ralmelin.goodsowner.view.CarNoEditTextView2;

public class AddCarNoActivity_ViewBinding implements Unbinder {
  private AddCarNoActivity target;

  public AddCarNoActivity_ViewBinding(AddCarNoActivity target, View source) {
    this.target = target;

    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", CarNoEditTextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", CarNoEditTextView.class);
    target.carNoTwo = Utils.findRequiredViewAsType(source, R.id.car_no_two, "field 'carNoTwo'", CarNoEditTextView2.class);
    // provinceView is looked up without a type cast because the field is declared as a plain View.
    target.provinceView = Utils.findRequiredView(source, R.id.province_view, "field 'provinceView'");
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCarNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind throw on the check
    // above.
    this.target = null;

    target.province = null;
    target.carNo = null;
    target.carNoTwo = null;
    target.provinceView = null;
    target.btNext = null;
    target.titleBack = null;
    target.titleContext = null;
  }
}
