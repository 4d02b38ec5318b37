package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 车牌号后几位输入框：字母自动转大写，最多 android:maxLength 个字符（默认 5）。
 * The listener hears every change while the box holds text, so it can check the count each time,
 * and hears when the box becomes empty. Delete pressed on the empty box goes to the delete
 * callback, so the caller can step back into the box before it.
 */
public class CarNoEditTextView2 extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private InputCompleteListener inputCompleteListener;
    private DeleteCallback deleteCallback;

    public interface InputCompleteListener {
        /**
         * The text changed and the box is not empty.
         */
        void inputComplete();

        /**
         * The box became empty.
         */
        void deleteContent();
    }

    public interface DeleteCallback {
        /**
         * Delete was pressed while the box was already empty.
         */
        void onDelete();
    }

    public CarNoEditTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLength = attrs == null ? 5 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 5);
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() > 0) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.deleteContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public String getInputContent() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearContent() {
        setText("");
    }

    /**
     * Delete on an empty box, as a key event (hardware keys and most soft keyboards).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && length() == 0 && deleteCallback != null) {
            deleteCallback.onDelete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delete on an empty box from soft keyboards that delete text instead of sending a key.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (length() == 0 && deleteCallback != null) {
                    deleteCallback.onDelete();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
