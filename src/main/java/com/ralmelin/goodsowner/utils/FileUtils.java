package com.ralmelin.goodsowner.utils;

import java.io.File;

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
}
