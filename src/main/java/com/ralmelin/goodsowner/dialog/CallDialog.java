/*
 * Centered dialog that shows a message with a confirm button and a phone row. Tapping the row
 * starts a call through PhoneUtil with the stored context, while confirm notifies an optional
 * listener and then closes the dialog. Texts are written to the views only in onCreate, so any
 * text must be in place before the dialog is first shown.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.utils.PhoneUtil;

public class CallDialog extends CenterDialog {

    private TextView titleView;
    private Button confirmButton;
    private TextView contentView;
    private TextView content2View;
    private LinearLayout phoneLayout;
    private String titleText;
    private String confirmText;
    private String contentText;
    private String content2Text;
    private OnConfirmListener confirmListener;
    /**
     * Kept for the phone-row click, which passes it to PhoneUtil.call.
     */
    private Context context;


    public CallDialog(Context context, String contentText) {
        super(context);
        this.contentText = contentText;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);

        confirmButton = findViewById(R.id.confirm);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        content2View = findViewById(R.id.content2);
        phoneLayout = findViewById(R.id.phone);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }

                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(context);
            }
        });

        // Each optional text replaces the layout's default only when non-empty; a null or empty
        // value leaves the layout's own text showing.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(content2Text)) {
            content2View.setText(content2Text);
        }

    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
