/*
 * Centered confirm/cancel dialog whose constructors set the content and, optionally, a title,
 * button labels and a highlight colour on the cancel button. In onCreate the texts are pushed into
 * the layout, and each button calls the matching listener method before dismissing.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

public class OperationDialog extends CenterDialog {

    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView contentView;
    private String titleText;
    private String confirmText;
    private String cancelText;
    private String contentText;
    private OnOperationListener listener;
    /**
     * When true, onCreate recolours the cancel button's text with R.color.color_ff7d41.
     */
    private boolean highlightCancel;
    private Context context;

    public OperationDialog(Context context, String contentText) {
        super(context);
        this.contentText = contentText;
        this.context=context;
    }

    public OperationDialog(Context context, String contentText, String confirmText) {
        super(context);
        this.contentText = contentText;
        this.context=context;
        this.confirmText = confirmText;
    }

    /**
     * The only constructor that sets highlightCancel; every other constructor leaves it false.
     */
    public OperationDialog(Context context, String contentText, String confirmText, String cancelText, boolean highlightCancel) {
        super(context);
        this.contentText = contentText;
        this.context=context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.highlightCancel = highlightCancel;
    }

    /**
     * Same result as the (Context, String) constructor; the argument order only picks the
     * overload.
     */
    public OperationDialog(String contentText, Context context) {
        super(context);
        this.contentText = contentText;
        this.context=context;
    }

    public OperationDialog(String titleText, String contentText, Context context, String confirmText, String cancelText) {
        super(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.context=context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Without a listener, both buttons still dismiss the dialog.
     */
    public void setListener(OnOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operation);

        confirmButton = findViewById(R.id.button_confirm);
        cancelButton = findViewById(R.id.button_cancel);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm();
                }

                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }

                dismiss();
            }
        });

        // The title and both labels replace the layout defaults only when non-empty.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (highlightCancel) {
            // The colour is resolved from the stored context's resources.
            cancelButton.setTextColor(context.getResources().getColor(R.color.color_ff7d41));
        }

        // Unlike the title and labels, the content is set unconditionally, even when null or
        // empty.
        contentView.setText(contentText);
    }

    public interface OnOperationListener {
        void confirm();

        void cancel();
    }
}
