/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields. Written from the app's calls: only the members the app uses.
 */
package cn.jiguang.share.android.api;

/**
 * Told how a share ended; the app passes none, so the stand-in tells nothing.
 */
public interface PlatActionListener {
}
