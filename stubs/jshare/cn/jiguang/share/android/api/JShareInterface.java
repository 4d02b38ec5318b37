/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields and answers success. Written from the app's calls: only the
 * members the app uses.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Sharing. Every share succeeds: it is recorded and the listener is told it completed.
 */
public class JShareInterface {

    /**
     * Stand-in state, read by tests and runs: the configuration given to init, and the last
     * share (platform name and params).
     */
    public static volatile PlatformConfig platformConfig;
    public static volatile String lastSharePlatform;
    public static volatile ShareParams lastShareParams;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }

    /**
     * Shares to the named platform; may be called from any thread.
     */
    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        lastSharePlatform = platformName;
        lastShareParams = params;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(new Platform(platformName), Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }
}
