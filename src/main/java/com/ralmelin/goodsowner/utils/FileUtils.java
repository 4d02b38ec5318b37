package com.ralmelin.goodsowner.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 文件大小，单位MB（1MB = 1024 × 1024 字节）。A null or missing file counts as 0.
     */
    public static double getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length() / (1024d * 1024d);
    }

    /**
     * Closes a stream, if there is one, and ignores a failure to close it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
