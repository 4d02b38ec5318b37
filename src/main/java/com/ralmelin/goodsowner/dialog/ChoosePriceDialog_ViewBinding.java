/*
 * Connects ChoosePriceDialog's @BindView fields to views in its layout and releases them again.
 * ButterKnife.bind(this) in the dialog's onCreate uses this class. The constructor looks up every
 * bound id under source and assigns the typed view to the matching field, and unbind sets them all
 * back to null. Because onCreate binds after setContentView, every id listed here must exist in
 * dialog_choose_price.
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

public class ChoosePriceDialog_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can clear the fields; it becomes null once unbind has run.
     */
    private ChoosePriceDialog target;

    public ChoosePriceDialog_ViewBinding(ChoosePriceDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is absent from
        // source or the view is not of the given class, so a layout mismatch shows up at bind time
        // rather than later as a null field.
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
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.choosedFour = Utils.findRequiredViewAsType(source, R.id.choosed_four, "field 'choosedFour'", ImageView.class);
        target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind
        // throws instead of clearing twice.
        ChoosePriceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, any dialog handler that still touches a view would hit null, so
        // unbind belongs after the dialog is done.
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
        target.tvFour = null;
        target.choosedFour = null;
        target.layoutFour = null;
    }
}
