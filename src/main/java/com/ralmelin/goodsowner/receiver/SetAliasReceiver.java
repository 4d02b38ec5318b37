/*
 * When an alias operation fails, sets the alias again using the alias carried by the failed
 * result, after first deleting the current one. Tag results go only to the superclass.
 */
package com.ralmelin.goodsowner.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralmelin.goodsowner.base.BaseApplication;

public class SetAliasReceiver extends JPushMessageReceiver {


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage.getErrorCode() != 0) {
            //设置别名失败，删除别名后重新设置
            JPushInterface.deleteAlias(BaseApplication.getInstance().getApplicationContext(), 1);
            JPushInterface.setAlias(BaseApplication.getInstance().getApplicationContext(), 1, jPushMessage.getAlias());
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
