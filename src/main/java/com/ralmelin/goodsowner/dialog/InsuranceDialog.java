/*
 * Centered two-button dialog in which each button forwards to the matching listener method and
 * then closes the dialog. The texts are applied only in onCreate.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

public class InsuranceDialog extends CenterDialog {

    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView contentView;
    private String titleText;
    private String confirmText;
    private String contentText;
    private OnConfirmCancelListener listener;
    private String buttonText;
    private Context context;


    public InsuranceDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * With no listener set, both buttons only dismiss the dialog.
     */
    public void setListener(OnConfirmCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance);

        confirmButton = findViewById(R.id.button_confirm);
        cancelButton = findViewById(R.id.button_cancel);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }

                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }

                dismiss();
            }
        });

        // Each label applies only when non-empty. buttonText is checked after confirmText, so when
        // both are set, buttonText ends up on the confirm button.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // The content keeps the layout's default text when it is null or empty.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
    }

    public interface OnConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }
}
