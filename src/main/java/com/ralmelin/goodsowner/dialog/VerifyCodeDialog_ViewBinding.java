/*
 * ButterKnife binding that assigns VerifyCodeDialog's annotated view fields from a root view and
 * nulls them on unbind; a second unbind throws.
 */
package com.ralmelin.goodsowner.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class VerifyCodeDialog_ViewBinding implements Unbinder {
    private VerifyCodeDialog target;

    public VerifyCodeDialog_ViewBinding(VerifyCodeDialog target, View view) {
        this.target = target;
        // Each lookup is required, so a missing or mistyped view fails the bind, with the quoted
        // field name in the message.
        target.tv1 = Utils.findRequiredViewAsType(view, R.id.tv_1, "field 'tv1'", TextView.class);
        target.close = Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", RelativeLayout.class);
        target.verifyCode = Utils.findRequiredViewAsType(view, R.id.verify_code, "field 'verifyCode'", ImageView.class);
        target.etWeight = Utils.findRequiredViewAsType(view, R.id.et_weight, "field 'etWeight'", EditText.class);
        target.enterLoad = Utils.findRequiredViewAsType(view, R.id.enter_load, "field 'enterLoad'", RelativeLayout.class);
        // line2 is declared as a plain View, so it is fetched without a type cast.
        target.line2 = Utils.findRequiredView(view, R.id.line2, "field 'line2'");
        target.buttonConfirm = Utils.findRequiredViewAsType(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        VerifyCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the guard.
        this.target = null;

        target.tv1 = null;
        target.close = null;
        target.verifyCode = null;
        target.etWeight = null;
        target.enterLoad = null;
        target.line2 = null;
        target.buttonConfirm = null;
    }
}
