package com.ralmelin.goodsowner.event;

import java.io.File;

/**
 * The one-argument constructor leaves the file null, so getFile may return null.
 */
public class CachedFile {
    private int code;
    private File file;

    public CachedFile(int code) {
        this.code = code;
    }

    public CachedFile(int code, File file) {
        this.code = code;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public int getCode() {
        return code;
    }
}
