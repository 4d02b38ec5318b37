/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, its
 * external one. Both walk the folder tree recursively, and getFormatSize turns the byte total into
 * short text.
 */
package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小计算与清除（内部缓存目录和外部缓存目录）
 */
public class DataCleanUtil {

    /**
     * 缓存总大小的显示文字，例："0KB"、"12.35KB"、"1.5MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // A null directory counts as 0 in getFolderSize.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除全部缓存。The cache directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot read, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete does not remove a folder that still
            // has contents.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 字节数转成 KB/MB/GB/TB 文字，最多两位小数
     */
    private static String getFormatSize(long bytes) {
        double kb = bytes / 1024d;
        // Less than 1024 bytes, for example 500, shows as 0KB.
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB. Example: 1572864 bytes is 1536 KB, which is
        // divided once to give 1.5 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // 12646 bytes is 12.3496 KB, which rounds to 12.35. stripTrailingZeros turns 1.50 into
        // 1.5, and toPlainString keeps 100 from showing as 1E+2.
        BigDecimal result = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return result.toPlainString() + units[unit];
    }
}
