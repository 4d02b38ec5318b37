/*
 * Assigns the six view fields of TradePwdActivity, including the custom TradePasswordView, by id
 * from the source view. Each lookup goes through findRequiredViewAsType, which fails when a view
 * is missing or of another type. unbind reverses this by nulling the same six fields.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.TradePasswordView;

public class TradePwdActivity_ViewBinding implements Unbinder {
    private TradePwdActivity target;

    public TradePwdActivity_ViewBinding(TradePwdActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        // The et_pwd view must be a TradePasswordView in the layout, or this typed lookup fails.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TradePasswordView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        TradePwdActivity target = this.target;
        // Clearing target first means any later unbind call throws IllegalStateException instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.etPwd = null;
        target.secondTitle = null;
        target.threeTitle = null;
        target.forgetPwd = null;
    }
}
