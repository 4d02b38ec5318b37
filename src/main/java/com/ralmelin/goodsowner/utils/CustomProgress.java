/*
 * Shows a modal loading dialog built in code: a spinner, with optional text, on a rounded
 * translucent dark panel. The dialog on screen is kept in a static field so later calls can
 * replace or close it. show closes any previous dialog before building a new one, and hideDialog
 * clears the field whatever dismiss does.
 */
package com.ralmelin.goodsowner.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

/**
 * 加载中弹框
 * <p>
 * One dialog at a time: show replaces the one on screen, and hideDialog dismisses it from any
 * screen or thread. Touching outside never closes it; back does when it is cancelable.
 */
public class CustomProgress extends Dialog {

    /**
     * The dialog currently shown, or null; show replaces it and hideDialog clears it.
     */
    private static CustomProgress dialog;

    private CustomProgress(Context context, CharSequence message, boolean cancelable) {
        super(context);
        // A window feature must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setContentView(createContent(context, message));
        Window window = getWindow();
        if (window != null) {
            // A transparent window leaves only the rounded panel from createContent visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // 背景不变暗
            window.setDimAmount(0f);
        }
    }

    /**
     * 显示“加载中”弹框，可按返回键取消
     */
    public static void show(Context context) {
        // Uses the data_loading string as the text and lets the back key cancel the dialog.
        show(context, context.getString(R.string.data_loading), true);
    }

    /**
     * 显示带文字的加载弹框。A finishing activity shows nothing.
     */
    public static void show(Context context, CharSequence message, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Closing the old dialog first keeps a single dialog on screen, so none is left showing
        // with no reference to dismiss it.
        hideDialog();
        dialog = new CustomProgress(context, message, cancelable);
        dialog.show();
    }

    /**
     * 关闭弹框，没有弹框时什么也不做
     */
    public static void hideDialog() {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The window's activity has already gone.
            e.printStackTrace();
        }
        // Cleared even when dismiss throws, so the next show or hideDialog never touches the old
        // dialog.
        dialog = null;
    }

    /**
     * 圆角深色底上的转圈和文字
     */
    private static LinearLayout createContent(Context context, CharSequence message) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density; at density 2.0 this gives 40 px padding, a
        // 200 px minimum width and 16 px corners.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth((int) (100 * density));
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0x99 out of 0xFF, about 60 % opaque.
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, (int) (10 * density), 0, 0);
            layout.addView(text);
        }
        return layout;
    }
}
