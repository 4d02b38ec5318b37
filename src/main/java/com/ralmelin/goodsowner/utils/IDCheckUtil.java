/*
 * Validates an 18-character ID number in three steps: the character pattern, then the embedded
 * birth date, then the check character computed from the first 17 digits.
 */
package com.ralmelin.goodsowner.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（GB 11643 十八位公民身份号码）
 */
public class IDCheckUtil {

    /**
     * 前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码：加权和除以11的余数 0..10 对应的末位
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位：6位地区码（首位非0）、8位出生日期（不晚于今天）、3位顺序码、1位校验码（数字或大写X）。
     * 调用方先去掉空格并把 x 转成大写。
     */
    public static boolean IDCheck(String idCard) {
        // Only an upper-case X passes as the last character.
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        if (!isBirthday(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed; a
        // sum of 189 gives 189 % 11 = 2, so the last character must be X.
        return CHECK_CODES[sum % 11] == idCard.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
