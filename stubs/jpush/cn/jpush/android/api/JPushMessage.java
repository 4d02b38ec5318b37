/*
 * Stand-in for JPush (cn.jpush.android), a push service that is not served here. It keeps what the
 * app asked in static fields and answers success. Written from the app's calls: only the members
 * the app uses.
 */
package cn.jpush.android.api;

/**
 * The result of an alias operation.
 */
public class JPushMessage {

    private final String alias;
    private final int errorCode;

    public JPushMessage(String alias, int errorCode) {
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * 0 on success.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
