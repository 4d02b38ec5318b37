/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields and answers success. Written from the app's calls: only the
 * members the app uses.
 */
package cn.jiguang.share.android.api;

import java.util.HashMap;

/**
 * Told how a share ended, on the main thread.
 */
public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
