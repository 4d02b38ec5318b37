/*
 * Stand-in for JPush (cn.jpush.android), a push service that is not served here. It keeps what the
 * app asked in static fields and answers success. Written from the app's calls: only the members
 * the app uses.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Push registration. Every alias operation succeeds; its result goes as a broadcast to the app's
 * {@link JPushMessageReceiver}s, which the manifest declares with the action
 * {@link JPushMessageReceiver#ACTION_RECEIVE_MESSAGE}.
 */
public class JPushInterface {

    /**
     * Stand-in state, read by tests and runs: the alias now set (null when none or deleted) and
     * how many times all notifications were cleared.
     */
    public static volatile String currentAlias;
    public static volatile int clearedNotificationsCount;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        currentAlias = alias;
        sendAliasResult(context, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        currentAlias = null;
        sendAliasResult(context, null);
    }

    public static void clearAllNotifications(Context context) {
        clearedNotificationsCount++;
    }

    private static void sendAliasResult(Context context, String alias) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
