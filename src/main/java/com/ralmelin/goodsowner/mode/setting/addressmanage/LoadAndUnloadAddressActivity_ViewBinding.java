/*
 * Binds the six views of the load and unload address menu into a LoadAndUnloadAddressActivity. It
 * fails with a described exception if any id is missing or has the wrong type. It sets no click
 * listeners, since the activity attaches its own, so unbind only nulls the fields; a second unbind
 * throws.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class LoadAndUnloadAddressActivity_ViewBinding implements Unbinder {
    private LoadAndUnloadAddressActivity target;

    public LoadAndUnloadAddressActivity_ViewBinding(LoadAndUnloadAddressActivity target, View source) {
        this.target = target;
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.firstRow = Utils.findRequiredViewAsType(source, R.id.first_row, "field 'firstRow'", TextView.class);
        target.loadAddress = Utils.findRequiredViewAsType(source, R.id.load_address, "field 'loadAddress'", RelativeLayout.class);
        target.secondRow = Utils.findRequiredViewAsType(source, R.id.second_row, "field 'secondRow'", TextView.class);
        target.unloadAddress = Utils.findRequiredViewAsType(source, R.id.unload_address, "field 'unloadAddress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoadAndUnloadAddressActivity target = this.target;
        // target is null after the first unbind, and this check uses that to reject another call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBack = null;
        target.titleContext = null;
        target.firstRow = null;
        target.loadAddress = null;
        target.secondRow = null;
        target.unloadAddress = null;
    }
}
