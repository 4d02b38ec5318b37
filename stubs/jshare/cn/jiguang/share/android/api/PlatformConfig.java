/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields. Written from the app's calls: only the members the app uses.
 */
package cn.jiguang.share.android.api;

/**
 * The keys of the platforms shared to.
 */
public class PlatformConfig {

    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
