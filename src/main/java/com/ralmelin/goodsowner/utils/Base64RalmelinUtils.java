package com.ralmelin.goodsowner.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 发送短信验证码时手机号的编码（与后台约定的可逆编码，不是加密）
 * <p>
 * Scheme: take the UTF-8 bytes of the phone number and XOR byte i with byte (i mod n) of the UTF-8
 * bytes of the key, then Base64-encode the result with the URL-safe alphabet ('-' and '_'
 * instead of '+' and '/'), without padding and without line breaks, because the value travels in
 * a query string. The backend decodes with the same key: URL-safe Base64-decode (e.g. Java's
 * Base64.getUrlDecoder()), XOR again with the key bytes, read as UTF-8. With an empty key the bytes
 * are left as they are.
 */
public class Base64RalmelinUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) {
        byte[] data = text.getBytes(UTF_8);
        byte[] keyBytes = key.getBytes(UTF_8);
        if (keyBytes.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }
}
