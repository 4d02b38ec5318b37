/*
 * Centered one-button notice that shows a content message with an optional title and an optional
 * confirm label; the confirm button notifies an optional listener before closing.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

public class CancelDialog extends CenterDialog {

    private TextView titleView;
    private Button confirmButton;
    private TextView contentView;
    private String titleText;
    private String confirmText;
    private String contentText;
    private OnConfirmListener listener;
    private Context context;

    public CancelDialog(Context context, String contentText) {
        super(context);
        this.contentText = contentText;
        this.context = context;
    }
    /**
     * Same effect as the (Context, String) constructor; the swapped argument order only selects a
     * different overload.
     */
    public CancelDialog(String contentText, Context context) {
        super(context);
        this.contentText = contentText;
        this.context = context;
    }

    /**
     * The title and confirm label given here replace the layout defaults only if non-empty.
     */
    public CancelDialog(String titleText, String contentText, Context context, String confirmText) {
        super(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.context = context;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);

        confirmButton = findViewById(R.id.confirm);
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

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // Unlike the title and button label, the content is written unconditionally, even when
        // empty.
        contentView.setText(contentText);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
