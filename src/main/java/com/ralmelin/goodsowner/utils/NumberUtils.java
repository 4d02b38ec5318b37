/*
 * Checks a trade password against a six-digit format and rejects three weak patterns.
 */
package com.ralmelin.goodsowner.utils;

import android.text.TextUtils;

/**
 * 数字校验工具类
 */
public class NumberUtils {

    /**
     * 交易密码格式：6位数字，且不能是同一个数字（如 111111），也不能是连续递增或递减的数字
     * （如 123456、654321）
     */
    public static boolean checkTradePSW(String password) {
        if (TextUtils.isEmpty(password) || !password.matches("^\\d{6}$")) {
            return false;
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        // Each flag stays true only if every step between neighbouring digits matches. 123456
        // keeps ascending true and fails, while 112233 clears all three flags and passes.
        for (int i = 1; i < password.length(); i++) {
            int diff = password.charAt(i) - password.charAt(i - 1);
            same &= diff == 0;
            ascending &= diff == 1;
            descending &= diff == -1;
        }
        return !same && !ascending && !descending;
    }
}
