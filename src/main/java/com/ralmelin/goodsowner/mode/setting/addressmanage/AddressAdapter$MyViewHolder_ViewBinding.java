/*
 * Binds one address row's name, phone, default badge, address lines and edit icon into an
 * AddressAdapter.MyViewHolder, checking each view's type. unbind nulls the fields again and throws
 * if it is called twice. No click routes are set here; the adapter attaches the edit listener
 * itself on every bind.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class AddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AddressAdapter.MyViewHolder target;

    public AddressAdapter$MyViewHolder_ViewBinding(AddressAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // In the row layout is_default is a TextView, used as a badge, unlike the Switch with the
        // same id on the add screen.
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.is_default, "field 'isDefault'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddressAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.name = null;
        target.phone = null;
        target.isDefault = null;
        target.address = null;
        target.addressDetail = null;
        target.editAddress = null;
    }
}
