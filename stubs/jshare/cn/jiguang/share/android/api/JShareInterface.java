/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields. Written from the app's calls: only the members the app uses.
 */
package cn.jiguang.share.android.api;

import android.content.Context;

/**
 * Sharing. Every share is recorded; the app asks for no answer (its listener is null).
 */
public class JShareInterface {

    /**
     * Stand-in state, read by tests and runs: the last share (platform name and params).
     */
    public static volatile String lastSharePlatform;
    public static volatile ShareParams lastShareParams;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void init(Context context, PlatformConfig config) {
    }

    /**
     * Shares to the named platform; may be called from any thread.
     */
    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        lastSharePlatform = platformName;
        lastShareParams = params;
    }
}
