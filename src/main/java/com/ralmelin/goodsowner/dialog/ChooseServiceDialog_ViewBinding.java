/*
 * Connects ChooseServiceDialog's @BindView fields, including the cancel button, to views in
 * dialog_choose_service and clears them again. The constructor resolves each id under source and
 * stores the typed view on the target, and unbind nulls every field. ButterKnife.bind(this) in the
 * dialog's onCreate uses this class after the content view is set.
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

public class ChooseServiceDialog_ViewBinding implements Unbinder {

    /**
     * Kept only for unbind, which sets it to null so the bindings can be cleared just once.
     */
    private ChooseServiceDialog target;

    public ChooseServiceDialog_ViewBinding(ChooseServiceDialog target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // another class; btn_cancel is required here, though the price dialog does not bind it.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.selectcarpopupwindowTitleTv = Utils.findRequiredViewAsType(source, R.id.selectcarpopupwindow_title_tv, "field 'selectcarpopupwindowTitleTv'", TextView.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.choosedOne = Utils.findRequiredViewAsType(source, R.id.choosed_one, "field 'choosedOne'", ImageView.class);
        target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", FrameLayout.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.choosedTwo = Utils.findRequiredViewAsType(source, R.id.choosed_two, "field 'choosedTwo'", ImageView.class);
        target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", FrameLayout.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.choosedThree = Utils.findRequiredViewAsType(source, R.id.choosed_three, "field 'choosedThree'", ImageView.class);
        target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field before clearing makes a repeated
        // unbind throw IllegalStateException.
        ChooseServiceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the dialog's view fields are null, so its handlers must not run once it is
        // unbound.
        target.btnCancel = null;
        target.selectcarpopupwindowTitleTv = null;
        target.btConfirm = null;
        target.tvOne = null;
        target.choosedOne = null;
        target.layoutOne = null;
        target.tvTwo = null;
        target.choosedTwo = null;
        target.layoutTwo = null;
        target.tvThree = null;
        target.choosedThree = null;
        target.layoutThree = null;
    }
}
