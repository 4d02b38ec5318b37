/*
 * Stand-in for JPush (cn.jpush.android), a push service that is not served here. It keeps what the
 * app asked in static fields and answers success. Written from the app's calls: only the members
 * the app uses.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the push service's results and hands each to the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "jpush_operation";
    public static final String EXTRA_ALIAS = "jpush_alias";
    public static final String EXTRA_ERROR_CODE = "jpush_error_code";
    public static final String OPERATION_ALIAS = "alias";

    @Override
    public final void onReceive(Context context, Intent intent) {
        JPushMessage message = new JPushMessage(intent.getStringExtra(EXTRA_ALIAS),
                intent.getIntExtra(EXTRA_ERROR_CODE, 0));
        // the stand-in offers alias operations only
        if (OPERATION_ALIAS.equals(intent.getStringExtra(EXTRA_OPERATION))) {
            onAliasOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * Never called: the app asks for no tag operations.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
