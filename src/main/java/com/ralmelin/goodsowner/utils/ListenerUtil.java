/*
 * Attaches text watchers to the form screens' input fields so the next button and the clear icons
 * follow what the user types. Each public init method supplies a Rule for its fields and hands
 * everything to bind. bind attaches one watcher per field, pairs clear icons with fields by
 * position and applies the state once right away. Every watcher re-evaluates the whole rule, so
 * editing any field re-checks all of them. The add methods strip the grouping spaces, regroup the
 * text and write it back through replace.
 */
package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.certifyperson.AddCertifyInfoActivity;

/**
 * 输入框监听工具类
 * <p>
 * The init*Listenter methods watch the given fields: a clear icon is shown while its field has
 * text, and the next button is enabled (yellow) only while every field is complete, otherwise
 * disabled (grey). The state is also applied right away, for prefilled fields. A clear icon
 * that has no click listener yet gets one that empties its field; a screen's own listener, set
 * before or after, is the one that counts. The add*Space methods regroup the typed text in place.
 */
public class ListenerUtil {

    /**
     * Lengths are counted after spaces are removed, so a grouped phone number such as 131 1111
     * 1111 counts as 11.
     */
    private static final int PHONE_LENGTH = 11;
    private static final int ID_CARD_LENGTH = 18;
    private static final int CREDIT_CODE_LENGTH = 18;
    private static final int BANK_CARD_MIN_LENGTH = 12;
    private static final int BANK_CARD_MAX_LENGTH = 19;

    /**
     * Decides from the current texts whether the next button may be enabled.
     */
    private interface Rule {
        /**
         * Called after every change to any bound field, and once during binding, so it must read
         * the fields' current text each time.
         */
        boolean isComplete();
    }

    /**
     * 手机号：11位数字（空格不计）
     */
    public static void initphoneListenter(TextView next, ImageView clear, final EditText etPhone) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                return digits(etPhone).length() == PHONE_LENGTH;
            }
        }, new ImageView[]{clear}, new EditText[]{etPhone});
    }

    /**
     * 银行卡号：12到19位（空格不计）
     */
    public static void initBarkCardListenter(TextView next, ImageView clear, final EditText etCard) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                return isBankCard(etCard);
            }
        }, new ImageView[]{clear}, new EditText[]{etCard});
    }

    /**
     * 银行卡号 + 18位身份证号
     */
    public static void initBarkCardAndIdnoListenter(TextView next, ImageView clearCard, ImageView clearIdNo,
                                                   final EditText etCard, final EditText etIdNo) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                // Both fields must pass. digits only strips spaces, so a final X in the ID number
                // counts toward the 18.
                return isBankCard(etCard) && digits(etIdNo).length() == ID_CARD_LENGTH;
            }
        }, new ImageView[]{clearCard, clearIdNo}, new EditText[]{etCard, etIdNo});
    }

    /**
     * 企业对公账号（非空）+ 18位统一社会信用代码
     */
    public static void initCompanyVerifyListenter(TextView next, ImageView clearCard, ImageView clearCode,
                                                  final EditText etCard, final EditText etCode) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                // For the account, only emptiness is checked once spaces are removed.
                return digits(etCard).length() > 0 && digits(etCode).length() == CREDIT_CODE_LENGTH;
            }
        }, new ImageView[]{clearCard, clearCode}, new EditText[]{etCard, etCode});
    }

    /**
     * 姓名（非空）+ 18位身份证号
     */
    public static void initPersonInfoWithCardListenter(TextView next, ImageView clearName, ImageView clearIdNo,
                                                       final EditText etName, final EditText etIdNo) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                // A name of only whitespace counts as empty because of trim.
                return etName.getText().toString().trim().length() > 0
                        && digits(etIdNo).length() == ID_CARD_LENGTH;
            }
        }, new ImageView[]{clearName, clearIdNo}, new EditText[]{etName, etIdNo});
    }

    /**
     * 企业名称非空即可下一步。The related company is optional, so its field is not checked.
     */
    public static void initCompanyNameListenter(TextView next, ImageView clear, final EditText etName,
                                                TextView companyName) {
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                return etName.getText().toString().trim().length() > 0;
            }
        }, new ImageView[]{clear}, new EditText[]{etName});
    }

    /**
     * 修改用户名：只切换清除图标，确认按钮始终可点（空名字由页面提示），有内容时文字变深
     */
    public static void initnameListenter(final TextView confirm, final ImageView clear, final EditText etName) {
        etName.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showClear(clear, s);
                // The colour depends only on whether the text is empty; whitespace alone still
                // counts as content here.
                confirm.setTextColor(confirm.getResources().getColor(
                        TextUtils.isEmpty(s) ? R.color.color_999999 : R.color.color_333333));
            }
        });
        setClearAction(clear, etName);
        // For prefilled text only the icon is set; the confirm colour waits for the first edit.
        showClear(clear, etName.getText());
    }

    /**
     * 实名认证：姓名2到10个字符且身份证号18位时，交给 AddCertifyInfoActivity.setNextEnabled
     * 决定（还需三张图片）；否则下一步置灰。
     */
    public static void personalListenter(final TextView next, final EditText etName, final EditText etIdCard) {
        SimpleWatcher watcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length must be 2 to 10, so a one-character or eleven-character name
                // fails. Unlike bind, nothing is applied until the first edit.
                int nameLength = etName.getText().toString().trim().length();
                if (nameLength > 1 && nameLength <= 10 && digits(etIdCard).length() == ID_CARD_LENGTH) {
                    AddCertifyInfoActivity.setNextEnabled(next, 1);
                } else {
                    setNextState(next, false);
                    AddCertifyInfoActivity.setNextEnabled(next, 2);
                }
            }
        };
        etName.addTextChangedListener(watcher);
        // One shared watcher on both fields, so editing either one re-checks the name and the ID
        // together.
        etIdCard.addTextChangedListener(watcher);
    }

    /**
     * 金额：有输入即可下一步（金额是否大于0由页面判断）
     */
    public static void moneyListenter(TextView next, final EditText etMoney) {
        // No clear icons are passed, so bind pairs the field with null and only the button state
        // is kept.
        bind(next, new Rule() {
            @Override
            public boolean isComplete() {
                return etMoney.getText().toString().trim().length() > 0;
            }
        }, new ImageView[0], new EditText[]{etMoney});
    }

    /**
     * 点击整块区域时让输入框获得焦点、光标移到末尾并弹出键盘
     */
    public static void clickForcus(final Context context, View layout, final EditText editText) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // Puts the cursor after the last character.
                editText.setSelection(editText.getText().length());
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * 手机号 3-4-4 分组，例："13111111111" → "131 1111 1111"
     */
    public static void addPhoneSpace(String text, EditText editText) {
        // Spaces are removed before regrouping, so text that already has spaces, or has them in
        // the wrong places after an edit, is grouped from scratch.
        replace(editText, text, TextUtil.addPhoneSpace(text.replace(" ", "")));
    }

    /**
     * 座机/企业电话 3-8-余下 分组，例："010123456789" → "010 12345678 9"
     */
    public static void addCompanyPhone(String text, EditText editText) {
        replace(editText, text, TextUtil.addCompanyPhoneSpace(text.replace(" ", "")));
    }

    /**
     * 每4位加一个空格（银行卡号、信用代码），例："62220212" → "6222 0212"
     */
    public static void addByFourSpace(String text, EditText editText) {
        String plain = text.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // A space goes before every fourth character after the first group: 622202121 becomes
            // 6222 0212 1.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        replace(editText, text, builder.toString());
    }

    /**
     * Sets the regrouped text only when it differs, so the watcher that called this is not
     * re-entered for nothing, and moves the cursor to the end.
     */
    private static void replace(EditText editText, String oldText, String newText) {
        // setText inside a watcher fires the watchers again; on that second pass the text is
        // already grouped and equals the new text, so the loop ends here.
        if (newText.equals(oldText)) {
            return;
        }
        editText.setText(newText);
        // Leaves the cursor after the last character, where typing continues.
        editText.setSelection(editText.getText().length());
    }

    private static void bind(final TextView next, final Rule rule, ImageView[] clears, EditText[] fields) {
        for (int i = 0; i < fields.length; i++) {
            // Icons pair with fields by index; a field with no icon at its index gets null, which
            // showClear and setClearAction skip.
            final ImageView clear = i < clears.length ? clears[i] : null;
            fields[i].addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    showClear(clear, s);
                    // The rule covers all fields, so a change in one field can enable or disable
                    // the button for all of them.
                    setNextState(next, rule.isComplete());
                }
            });
            setClearAction(clear, fields[i]);
            showClear(clear, fields[i].getText());
        }
        setNextState(next, rule.isComplete());
    }

    private static void setNextState(TextView next, boolean enabled) {
        next.setEnabled(enabled);
        next.setBackgroundResource(enabled ? R.drawable.btn_next_yellow_enable : R.drawable.btn_next_gray);
    }

    private static void showClear(ImageView clear, CharSequence text) {
        if (clear != null) {
            // INVISIBLE keeps the icon's space, so the layout does not shift when the icon
            // appears.
            clear.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private static void setClearAction(final ImageView clear, final EditText field) {
        // hasOnClickListeners reports a listener that is already set; because a view keeps only
        // one, a later setOnClickListener replaces this one.
        if (clear == null || clear.hasOnClickListeners()) {
            return;
        }
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field runs its watcher, which hides the icon and re-checks the next
                // button; the icon is also hidden directly here.
                field.setText("");
                clear.setVisibility(View.INVISIBLE);
                field.requestFocus();
            }
        });
    }

    private static boolean isBankCard(EditText etCard) {
        int length = digits(etCard).length();
        // 12 to 19 inclusive: a 16-digit number with three grouping spaces passes, and 11 digits
        // fail.
        return length >= BANK_CARD_MIN_LENGTH && length <= BANK_CARD_MAX_LENGTH;
    }

    /**
     * The field's text without the grouping spaces.
     */
    private static String digits(EditText editText) {
        return editText.getText().toString().replace(" ", "");
    }

    /**
     * Lets watchers override only afterTextChanged; the other two callbacks do nothing.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
