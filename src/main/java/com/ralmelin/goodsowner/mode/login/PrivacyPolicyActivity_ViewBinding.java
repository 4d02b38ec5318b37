/*
 * Fills the five view fields of PrivacyPolicyActivity by looking up each id under the given source
 * view. findRequiredViewAsType fails when an id is missing or the view has another type. unbind
 * nulls those fields so the activity no longer holds its views.
 */
package com.ralmelin.goodsowner.mode.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
        target.dontAgree = Utils.findRequiredViewAsType(source, R.id.dont_agree, "field 'dontAgree'", TextView.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // this.target is cleared right after this check, so a second unbind call finds null and
        // throws, and each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.privacyPolicy = null;
        target.dontAgree = null;
        target.agree = null;
    }
}
