package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 支付密码输入框：六个方格，每输入一位显示一个圆点。It is an EditText, so the soft keyboard and
 * setText work as usual; only digits are accepted and the cursor always stays at the end.
 */
public class PayPasswordView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Length after the previous change, to tell typing from deleting.
     */
    private int lastLength;
    private PasswordListener passwordListener;

    public interface PasswordListener {
        /**
         * After every change, with the digits entered so far.
         */
        void onPasswordChange(String text);

        /**
         * After a digit was typed; full is true once all six are in.
         */
        void onPasswordInput(String text, boolean full);

        /**
         * When the sixth digit was typed.
         */
        void onPasswordFull();
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFDDDDDD);
        dotPaint.setColor(0xFF333333);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            setBackground(null);
        }
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read before the listener runs, because the listener may delete digits again.
                String text = s.toString();
                boolean typed = text.length() > lastLength;
                boolean full = text.length() == PASSWORD_LENGTH;
                lastLength = text.length();
                onPassword(text, typed, full);
            }
        });
    }

    /**
     * Tells the listener of a change: typed when a digit was added, full once all six are in.
     */
    protected void onPassword(String text, boolean typed, boolean full) {
        if (passwordListener == null) {
            return;
        }
        passwordListener.onPasswordChange(text);
        if (typed) {
            passwordListener.onPasswordInput(text, full);
            if (full) {
                passwordListener.onPasswordFull();
            }
        }
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Removes the last digit.
     */
    public void delete() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            setSelection(length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square boxes unless the layout fixes the height.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, resolveSize(width / PASSWORD_LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is never drawn, only the boxes and one dot per digit.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float cell = (right - left) / PASSWORD_LENGTH;
        canvas.drawRect(left, top, right, bottom, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(left + cell * i, top, left + cell * i, bottom, borderPaint);
        }
        float radius = Math.min(cell, bottom - top) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(left + cell * (i + 0.5f), (top + bottom) / 2, radius, dotPaint);
        }
    }
}
