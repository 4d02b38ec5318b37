/*
 * ButterKnife binding that fills the view fields of a SendOrderDialog from a root view and clears
 * them again on unbind. The constructor looks up each id and casts it to the declared widget type,
 * and the quoted field names appear in the error raised when a view is missing or of the wrong
 * type. unbind may run once; a second call throws because the target reference has already been
 * dropped.
 */
package com.ralmelin.goodsowner.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SendOrderDialog_ViewBinding implements Unbinder {
    private SendOrderDialog target;

    public SendOrderDialog_ViewBinding(SendOrderDialog target, View view) {
        this.target = target;
        // Every lookup is required, so an id missing from the layout makes binding fail instead of
        // leaving a null field.
        target.selectcarpopupwindowCloseBtn = Utils.findRequiredViewAsType(view, R.id.selectcarpopupwindow_close_btn, "field 'selectcarpopupwindowCloseBtn'", Button.class);
        target.selectcarpopupwindowTitleTv = Utils.findRequiredViewAsType(view, R.id.selectcarpopupwindow_title_tv, "field 'selectcarpopupwindowTitleTv'", TextView.class);
        target.selectcarpopupwindowSureBtn = Utils.findRequiredViewAsType(view, R.id.selectcarpopupwindow_sure_btn, "field 'selectcarpopupwindowSureBtn'", Button.class);
        target.choosedOne = Utils.findRequiredViewAsType(view, R.id.choosed_one, "field 'choosedOne'", ImageView.class);
        target.addCar = Utils.findRequiredViewAsType(view, R.id.add_car, "field 'addCar'", FrameLayout.class);
        target.percent = Utils.findRequiredViewAsType(view, R.id.percent, "field 'percent'", TextView.class);
        target.choosedTwo = Utils.findRequiredViewAsType(view, R.id.choosed_two, "field 'choosedTwo'", ImageView.class);
        target.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", FrameLayout.class);
        target.choosedThree = Utils.findRequiredViewAsType(view, R.id.choosed_three, "field 'choosedThree'", ImageView.class);
        target.item2 = Utils.findRequiredViewAsType(view, R.id.item2, "field 'item2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SendOrderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the guard above.
        this.target = null;

        // Nulling the fields drops the dialog's references to the bound views.
        target.selectcarpopupwindowCloseBtn = null;
        target.selectcarpopupwindowTitleTv = null;
        target.selectcarpopupwindowSureBtn = null;
        target.choosedOne = null;
        target.addCar = null;
        target.percent = null;
        target.choosedTwo = null;
        target.item = null;
        target.choosedThree = null;
        target.item2 = null;
    }
}
