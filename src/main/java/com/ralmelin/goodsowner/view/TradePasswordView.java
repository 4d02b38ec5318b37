package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 交易密码输入框：六个方格，每输入一位显示一个圆点, typed and drawn as the pay password box; only
 * its listener and the names of its members differ.
 */
public class TradePasswordView extends PayPasswordView {
    private PasswordListener passwordListener;

    /**
     * The screens name the same three events differently (the set-password screens use
     * onTextChanged / onStateChanged / onComplete, TradePwdActivity uses onPasswordChange /
     * onKeyInput / onPasswordComplete). Every method does nothing by default, so a caller
     * overrides only the ones it uses; both names of an event are called.
     */
    public interface PasswordListener {
        /**
         * After every change, with the digits entered so far.
         */
        default void onTextChanged(String text) {
        }

        default void onPasswordChange(String text) {
        }

        /**
         * After a digit was typed; finished is true once all six are in.
         */
        default void onStateChanged(String text, boolean finished) {
        }

        default void onKeyInput(String text, boolean finished) {
        }

        /**
         * When the sixth digit was typed.
         */
        default void onComplete() {
        }

        default void onPasswordComplete() {
        }
    }

    public TradePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    protected void onPassword(String text, boolean typed, boolean finished) {
        if (passwordListener == null) {
            return;
        }
        passwordListener.onTextChanged(text);
        passwordListener.onPasswordChange(text);
        if (typed) {
            passwordListener.onStateChanged(text, finished);
            passwordListener.onKeyInput(text, finished);
            if (finished) {
                passwordListener.onComplete();
                passwordListener.onPasswordComplete();
            }
        }
    }

    /**
     * Removes the last digit.
     */
    public void deleteChar() {
        delete();
    }

    /**
     * Same as deleteChar.
     */
    public void deleteDigit() {
        delete();
    }
}
