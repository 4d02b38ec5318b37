/*
 * Centered dialog for editing an amount: it pre-fills an input with the given number, shows the
 * soft keyboard after a short delay, limits input to two decimal places and, on confirm, passes
 * the text to a listener. A Timer created on demand drives the delayed keyboard and is cancelled
 * in dismiss, so a pending show does not run after closing. Both buttons hide the keyboard before
 * dismissing.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeMoneyDialog extends CenterDialog {
    private Button confirmButton;
    private Button cancelButton;
    private EditText moneyEditText;
    private String moneyText;
    private Timer timer;
    private ChangeMoneyDialog.OnMoneyListener listener;
    private Context context;

    public ChangeMoneyDialog(Context context, double money) {
        super(context);
        // Stored as text by string concatenation, e.g. 150.0 becomes "150.0"; onCreate later trims
        // the trailing ".0".
        this.moneyText = money + "";
        this.context = context;
    }

    /**
     * Uses the focused view's window token and does nothing if no view holds focus.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }

    /**
     * @param editText 需要设置焦点的editText
     * @param context  上下文
     */
    public void showKeyboardDelayed(final View editText, final Context context) {
        // Focus is taken at once, but the keyboard request runs 300 ms later on the Timer's
        // background thread, after the dialog has had that time to appear.
        editText.requestFocus();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);
    }

    public void setListener(OnMoneyListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Cancelling the timer discards a keyboard task still waiting out its delay.
        super.dismiss();

        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_money);

        confirmButton = findViewById(R.id.button_confirm);
        cancelButton = findViewById(R.id.button_cancel);
        moneyEditText = findViewById(R.id.et_money);

        // Drops a whole-number suffix, e.g. "150.0" becomes "150", while "12.5" is left as is.
        if (moneyText.endsWith(".0")) {
            moneyText = moneyText.replace(".0", "");
        }

        moneyEditText.setText(moneyText);

        // Puts the cursor after the last character so typing appends.
        moneyEditText.setSelection(moneyText.length());

        showKeyboardDelayed(moneyEditText, context);

        // Keeps at most two decimal places and rejects a lone "."
        moneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = moneyEditText.getText().toString();

                // A lone dot is cleared; the setText call re-enters this watcher, which then finds
                // an empty string and does nothing.
                if (str.length() == 1 && str.equals(".")) {
                    moneyEditText.setText("");
                    return;
                }

                if (str.contains(".")) {
                    // x is the dot plus everything after it. For example, "12.345" gives ".345"
                    // (length 4 > 3), so the text is cut to "12.34", and the cursor is moved back
                    // to the end because setText resets it.
                    String x = str.substring(str.indexOf("."));
                    if (x.length() > 3) {
                        moneyEditText.setText(str.substring(0, str.indexOf(".") + 3));
                        moneyEditText.setSelection(moneyEditText.getText().length());
                        return;
                    }

                }
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input, or a value that parses to zero such as "0.00", shows a toast and
                // keeps the dialog open.
                if (TextUtils.isEmpty(moneyEditText.getText()) || Double.valueOf(moneyEditText.getText().toString()) == 0) {
                    ToastUtil.showShortCenter(context, context.getString(R.string.transport_fee_not_right));
                    return;
                }

                if (listener != null) {
                    // The raw text is passed rather than a parsed number, so an input like "12."
                    // reaches the listener as typed.
                    listener.onConfirm(moneyEditText.getText().toString());
                }

                hideKeyboard();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
    }

    public interface OnMoneyListener {
        void onConfirm(String price);
    }

}
