/*
 * Builds a centred two-button dialog from dialog_privacy_disagree and wires both buttons in
 * onCreate, which is where the layout is set and where the buttons can first be looked up.
 */
package com.ralmelin.goodsowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;

/**
 * 不同意隐私政策弹窗：说明不同意就无法使用本应用。"再看看" only closes the dialog, so the user
 * is back on the policy; "退出应用" closes every screen of the app.
 */
public class PrivacyDisagreeDialog extends CenterDialog {

    public PrivacyDisagreeDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views and
        // setting the listeners fails.
        setContentView(R.layout.dialog_privacy_disagree);

        findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the screens are finished, so it goes away while the
                // activity that shows it still exists.
                dismiss();
                // A static call, so it does not depend on the activity this dialog was built with.
                BaseActivity.finishLiveActivities();
            }
        });
    }
}
