/*
 * Shows an EditText as six underlined boxes holding one digit each, limited to six digits, and
 * reports the code once it reaches six. The constructor sets numeric input, caps the length, hides
 * the cursor and long press, and attaches a watcher that calls the listener. onSelectionChanged
 * pins the caret to the end. onDraw replaces the normal text drawing with one centred digit per
 * box and a line under each box, with the next empty box highlighted while focused.
 */
package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 短信验证码输入框：六个格子，每格一位数字，下划线标出格子，当前要填的格子高亮。It is an
 * EditText, so the soft keyboard and setText work as usual; the cursor always stays at the end.
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int CODE_LENGTH = 6;
    private static final int COLOR_LINE = 0xFFDDDDDD;
    private static final int COLOR_LINE_CURRENT = 0xFFFF5C00;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke width of the underlines, 2 dp; onDraw also uses it to keep each line inside the
     * bottom edge.
     */
    private final float lineWidth;
    private final float cellGap;
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        /**
         * All six digits are in.
         */
        void onCodeFinish(String code);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 2 * density;
        cellGap = 10 * density;
        linePaint.setStrokeWidth(lineWidth);
        // The default EditText background is removed only when the layout gives no
        // android:background, so a background set in the layout stays.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            setBackground(null);
        }
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six digits or fewer, so the watcher never sees a
        // longer code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on each change that leaves six digits, whether typed or set through
                // setText; a shorter text gives no call.
                if (s.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onCodeFinish(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * Empties every box, for a new try.
     */
    public void clearCode() {
        setText("");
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
    protected void onDraw(Canvas canvas) {
        // The text is drawn digit by digit, centred in its box, instead of as one line.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The width left after padding and five gaps, split six ways. For example, width 700,
        // padding 20 on each side and gap 20 give (700 - 40 - 100) / 6 ≈ 93.3.
        float cell = (getWidth() - getPaddingRight() - left - cellGap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the glyphs between the top and bottom padding: ascent is negative, so this
        // places the baseline half the text height below the middle, offset by the descent.
        float baseline = (top + bottom - metrics.ascent - metrics.descent) / 2;
        String code = getText() == null ? "" : getText().toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float cellLeft = left + i * (cell + cellGap);
            if (i < code.length()) {
                canvas.drawText(code, i, i + 1, cellLeft + cell / 2, baseline, textPaint);
            }
            // The box at index code.length() is the next one to fill; with all six filled no index
            // matches, so no line is highlighted.
            linePaint.setColor(i == code.length() && isFocused() ? COLOR_LINE_CURRENT : COLOR_LINE);
            // Drawn half a stroke above the bottom so the whole line stays inside the view.
            canvas.drawLine(cellLeft, bottom - lineWidth / 2, cellLeft + cell, bottom - lineWidth / 2, linePaint);
        }
    }
}
