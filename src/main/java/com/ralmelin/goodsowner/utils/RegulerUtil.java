/*
 * Checks text against a precompiled mainland cellphone pattern.
 */
package com.ralmelin.goodsowner.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegulerUtil {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是手机号（调用方先去掉空格）
     */
    public static boolean checkCellphone(String phone) {
        // null and empty give false. 13912345678 matches; 12912345678 fails on its second digit.
        return !TextUtils.isEmpty(phone) && CELLPHONE.matcher(phone).matches();
    }
}
