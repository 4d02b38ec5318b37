/*
 * Stand-in for Luban (top.zibin.luban), an image compression library not served here. Written from
 * the app's calls: only the members the app uses.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Told about one compression, always on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
