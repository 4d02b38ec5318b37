/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields and answers success. Written from the app's calls: only the
 * members the app uses.
 */
package cn.jiguang.share.android.api;

/**
 * A platform shared to, e.g. {@link cn.jiguang.share.wechat.Wechat#Name}.
 */
public class Platform {

    /**
     * The action code a share reports to its listener.
     */
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
