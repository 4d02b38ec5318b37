/*
 * Centered reminder dialog that picks one of two layouts and wires that layout's tv_know view to a
 * click listener supplied by the caller.
 */
package com.ralmelin.goodsowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

/**
 * 友情提示弹窗
 */

public class KindlyReminderDialog extends CenterDialog {

    private TextView knowView;
    private final View.OnClickListener clickListener;
    private int layoutType;

    public KindlyReminderDialog(Activity context, View.OnClickListener onClickListener, int layoutType) {
        super(context);
        this.clickListener = onClickListener;
        this.layoutType = layoutType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layoutType of 1 selects the first layout; any other value selects the second.
        setContentView(
                layoutType == 1 ? R.layout.kindlyreminder_popup_window :R.layout.kindlyreminder_popup_window1);

        knowView = findViewById(R.id.tv_know);
        // The dialog does not dismiss itself here, so closing depends on the listener passed in.
        knowView.setOnClickListener(clickListener);

    }


}
