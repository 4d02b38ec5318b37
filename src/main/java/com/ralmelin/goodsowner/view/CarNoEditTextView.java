package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 车牌号输入框（一格）：字母自动转大写，最多 android:maxLength 个字符（默认 1）。
 * The listener hears when the box fills up and when a character is deleted from it.
 */
public class CarNoEditTextView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int maxLength;
    /**
     * Length after the previous change, to tell typing from deleting.
     */
    private int lastLength;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        /**
         * The box now holds maxLength characters.
         */
        void inputComplete();

        /**
         * A character was removed.
         */
        void deleteContent();
    }

    public CarNoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs == null ? 1 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 1);
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
        lastLength = length();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated before the listener runs, because the listener may change the text again.
                int previous = lastLength;
                lastLength = s.length();
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() < previous) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() >= maxLength) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getInputContent() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearContent() {
        setText("");
    }
}
