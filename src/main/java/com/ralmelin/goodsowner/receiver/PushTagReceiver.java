/*
 * Reacts to the result of JPush alias operations. On a nonzero error code it schedules a retry on
 * a pooled thread: the retry waits 15 seconds, then sets the alias again to the "user_id" value
 * stored in SPUtils, or to an empty string when none is stored. If the retry's result reaches this
 * receiver again and still fails, another 15-second retry follows. On success it disposes
 * aliasDisposable if that field is set.
 */
package com.ralmelin.goodsowner.receiver;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;

/**
 * 自定义的广播接收器
 */

public class PushTagReceiver extends JPushMessageReceiver {

    private Disposable aliasDisposable;

    private int retryCount = 0;


    public void resetAlias(final Context context) {
        // The 15-second sleep runs on a pool thread, so the thread that delivered the callback is
        // not blocked.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15 * 1000);
                    Log.i("zhangsan", "reset push");
                    JPushInterface.setAlias(context, 0, (String) SPUtils.get(context, "user_id", ""));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        int code = jPushMessage.getErrorCode();
        if (code != 0) {
            Log.i("zhangsan", "set " + code);
            resetAlias(context);
        } else {
            Log.i("zhangsan", "set success");
            if (aliasDisposable != null) {
                aliasDisposable.dispose();
            }
        }
    }
}
