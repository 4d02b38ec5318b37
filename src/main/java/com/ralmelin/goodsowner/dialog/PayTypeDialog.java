/*
 * Shows a bottom sheet for choosing a payment method. When payType is "1" the wallet row is hidden
 * and the wechat and ali rows remain; any other value, including null, leaves only the wallet row.
 * Tapping a row reports its code to the callback and dismisses the sheet, and cancel just
 * dismisses it.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralmelin.goodsowner.R;

public class PayTypeDialog extends BottomDialog {
    private Context context;
    private String payType;
    private OnPayTypeSelectedListener callback;

    public PayTypeDialog(Context context, String payType) {
        super(context);
        this.context = context;
        // Read only in onCreate to decide which rows are visible.
        this.payType = payType;
    }

    /**
     * Must be called before any row is tapped, because each row's click calls the callback
     * directly.
     */
    public void setCallback(OnPayTypeSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);

        // Writing "1".equals(payType) keeps a null payType from throwing; null takes the
        // wallet-only branch.
        if ("1".equals(payType)) {
            findViewById(R.id.layout_wallet).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_wechat).setVisibility(View.GONE);
            findViewById(R.id.layout_ali).setVisibility(View.GONE);
        }
        // Listeners are attached to all three rows, but only the visible ones can be tapped.
        findViewById(R.id.layout_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTypeSelected(1);
                dismiss();
            }
        });
        findViewById(R.id.layout_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTypeSelected(2);
                dismiss();
            }
        });
        findViewById(R.id.layout_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTypeSelected(3);
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Type codes: 1 for the wechat row, 2 for the ali row, 3 for the wallet row.
     */
    public interface OnPayTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
