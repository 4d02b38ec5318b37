/*
 * Formats display strings by putting spaces at fixed positions or by masking characters with
 * asterisks. Every method returns "" for null or empty input. Past that check, the fixed substring
 * indices need enough characters: addCompangyNospace needs at least 15, addPersonIdNospace 14,
 * encryptPhone and encryptPhone2 7, encryptIdCard and encryptCompanyName 4. addSpace throws for 1
 * to 3 characters, and shorter input throws StringIndexOutOfBoundsException.
 */
package com.ralmelin.goodsowner.utils;

import android.text.TextUtils;

/**
 * 加密、分割字符串工具类
 */
public class TextUtil {
    /**
     * 获取分割后的字符串，电话号码用的比较多，所以单独分割
     * eg:131 1111 1111
     */
    public static String addPhoneSpace(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Splits 3-4-rest, so "13111111111" gives "131 1111 1111", a 5-character string gives "abc
        // de", and 3 characters or fewer come back unchanged.
        if (str.length() > 7) {
            return new StringBuilder().append(str.substring(0, 3)).append(" ").
                    append(str.substring(3, 7)).append(" ").append(str.substring(7, str.length())).toString();
        } else {
            if (str.length() > 3) {
                return new StringBuilder().append(str.substring(0, 3)).append(" ").
                        append(str.substring(3, str.length())).toString();
            } else {
                return str;
            }
        }
    }

    /**
     * 以4位空格分割身份证
     * */
    public static String addSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder strbul = new StringBuilder();
        int len = str.length();
        for(int i = 0; i < len;){
            // Takes groups of four while more than 8 characters remain, and the last branch takes
            // one more group and then the rest. For 18 characters that gives 4 4 4 4 2, for 12 it
            // gives 4 4 4, and exactly 4 characters end with a trailing space.
            if(len - i > 8){
                strbul.append(str.substring(i,i+=4)).append(" ");
            }else{
                strbul.append(str.substring(i,i+=4)).append(" ").append(str.substring(i));
                break;
            }
        }
        return strbul.toString();
    }

    /**
     * 以空格分割电话号码：前3位、中间8位、其余
     * */
    public static String addCompanyPhoneSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Splits 3-8-rest once the length passes 11, and otherwise splits 3-rest like
        // addPhoneSpace.
        if (str.length() > 11) {
            return new StringBuilder().append(str.substring(0, 3)).append(" ").
                    append(str.substring(3, 11)).append(" ").append(str.substring(11, str.length())).toString();
        } else {
            if (str.length() > 3) {
                return new StringBuilder().append(str.substring(0, 3)).append(" ").
                        append(str.substring(3, str.length())).toString();
            } else {
                return str;
            }
        }
    }

    /**
     * 以5位空格分割营业执照编号
     * */
    public static String addCompangyNospace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // An 18-character number splits into groups of 5, 5, 5 and 3.
        return new StringBuilder().append(str.substring(0, 5)).append(" ").append(str.substring(5, 10))
                .append(" ").append(str.substring(10, 15)).append(" ").append(str.substring(15)).toString();
    }

    /**
     * 以6，8位空格分割身份证
     * */
    public static String addPersonIdNospace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Splits 6-8-rest, for example an 18-character number gives groups of 6, 8 and 4.
        return new StringBuilder().append(str.substring(0, 6)).append(" ").append(str.substring(6, 14))
                .append(" ").append(str.substring(14)).toString();
    }

    /**
     * 隐藏电话号码中间4位
     */
    public static String encryptPhone(String who){
        if (TextUtils.isEmpty(who)) {
            return "";
        }
        // Keeps the first 3 characters and everything from index 7, so 11 digits show as "131 ****
        // 1111".
        return new StringBuilder().append(who.substring(0, 3)).append(" **** ")
                .append(who.substring(7)).toString();
    }

    /**
     * 隐藏身份证,只显示前4位和后2位
     */
    public static String encryptIdCard(String who){
        if (TextUtils.isEmpty(who)) {
            return "";
        }
        // The mask text is fixed, so its length does not follow the input's length, and a 4 or 5
        // character input repeats characters because the head and tail overlap.
        return new StringBuilder().append(who.substring(0, 4)).append("*** **** **** **")
                .append(who.substring(who.length() - 2)).toString();
    }
    /**
     * 隐藏公司名称,只显示前4位和后2位
     */
    public static String encryptCompanyName(String who){
        if (TextUtils.isEmpty(who)) {
            return "";
        }
        return new StringBuilder().append(who.substring(0, 4)).append("****")
                .append(who.substring(who.length() - 2)).toString();
    }

    /**
     * 隐藏中间4位电话号
     */
    public static String encryptPhone2(String str){
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder phoneBul = new StringBuilder();
        // Same slicing as encryptPhone but without spaces, for example "131****1111".
        phoneBul.append(str.substring(0, 3)).append("****").append(str.substring(7));
        return phoneBul.toString();
    }

    /**
     * 隐藏中文名字，只展示最后一个字，其余全部隐藏
     */
    public static String encryptName(String who){
        if (TextUtils.isEmpty(who)) {
            return "";
        }else if (who.length() == 2){
            return new StringBuilder().append("*").append(who.substring(1)).toString();
        }else if (who.length() == 3){
            return new StringBuilder().append("**").append(who.substring(2)).toString();
        }else if (who.length() > 3){
            StringBuilder nameBul = new StringBuilder();
            // Puts one star for every character but the last, which gives the same result the 2
            // and 3 character branches give.
            for (int i = 1; i < who.length(); i++) {
                nameBul.append("*");
            }
            return nameBul.append(who.substring(who.length() - 1)).toString();
        }else {
            return "";
        }
    }

}
