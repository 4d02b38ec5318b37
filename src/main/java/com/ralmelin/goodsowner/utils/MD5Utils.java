/*
 * Hashes the text with the salt appended and returns the 16-byte MD5 digest as 32 lower-case hex
 * characters.
 */
package com.ralmelin.goodsowner.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public class MD5Utils {

    /**
     * Index n gives the hex digit for the 4-bit value n.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 加盐MD5：md5(UTF-8 bytes of text + salt)，32位小写十六进制。例：MD5("147258", "2") 即
     * "1472582" 的MD5。
     */
    public static String MD5(String text, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text + salt).getBytes(Charset.forName("UTF-8")));
            char[] hex = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte gives two characters, high nibble first. The mask drops the sign bits
                // that >> shifts in for negative bytes; for example, byte 0xAB gives a, then b.
                hex[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime has MD5.
            throw new IllegalStateException(e);
        }
    }
}
