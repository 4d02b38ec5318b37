/*
 * Links WelcomeActivity's indicator field to the view with id R.id.indicator and clears that link
 * on unbind. ButterKnife.bind(this) in WelcomeActivity finds this class by its name and calls the
 * constructor.
 */
package com.ralmelin.goodsowner.mode.flash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a CirclePageIndicator;
        // the string names the field in that error.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
    }
}
