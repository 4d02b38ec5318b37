/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.model;

/**
 * How far a download has got.
 */
public class Progress {

    /**
     * Share downloaded, 0 to 1.
     */
    public final float fraction;
    /**
     * Size of the whole file in bytes, or -1 when the server does not tell it.
     */
    public final long totalSize;

    public Progress(float fraction, long totalSize) {
        this.fraction = fraction;
        this.totalSize = totalSize;
    }
}
