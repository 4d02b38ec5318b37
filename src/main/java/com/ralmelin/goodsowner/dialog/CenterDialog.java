package com.ralmelin.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralmelin.goodsowner.R;

/**
 * Base dialog that centers its window on screen once a layout is set, using the action-sheet
 * dialog theme and a full-width window.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context) {
        super(context, R.style.AppTheme_Dialog_ActionSheet);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window is styled after super.setContentView, so subclasses must call
        // setContentView(int) for centering and full width to apply.
        super.setContentView(layoutResID);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }
}
