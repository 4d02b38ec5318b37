/*
 * A Robolectric test that the JPush alias follows the session: it equals the stored user id after
 * login, is set again when JPush reports a failed alias operation, and is cleared on sign-out
 * together with one clearing of the notifications. The alias and the cleared count are read from
 * JPushInterface fields.
 */
package com.ralmelin.goodsowner.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

/** The push alias is the user id while logged in, set again after an error, gone on sign-out. */
@RunWith(RobolectricTestRunner.class)
public class PushAliasTest extends JobTest {

    @Test
    public void aliasFollowsTheSession() throws Exception {
        Activity home = launchLoggedIn("13800000004");
        // The user id is stored at login; an empty one would make the alias check meaningless.
        String userId = (String) SPUtils.get(app, "user_id", "");
        assertFalse(userId.isEmpty());
        assertEquals(userId, JPushInterface.currentAlias);

        // JPush reports that setting the alias failed: the receiver sets it again
        JPushInterface.currentAlias = null;
        // Limited to the app's package, the broadcast carries an alias operation result with error
        // code 6002 for the receiver to handle.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, userId)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 6002));
        // The receiver works asynchronously, so the test waits until the alias equals the user id
        // again.
        Screens.idleUntil(() -> userId.equals(JPushInterface.currentAlias), 5000);

        home.findViewById(R.id.slidingmenu_myset_rl).performClick();
        Screens.idleFor(50);
        Activity settings = Screens.start(Screens.nextStarted());
        int cleared = JPushInterface.clearedNotificationsCount;
        settings.findViewById(R.id.sign_out).performClick();
        Screens.idleFor(50);
        // Sign-out clears the alias and clears notifications once.
        assertNull(JPushInterface.currentAlias);
        assertEquals(cleared + 1, JPushInterface.clearedNotificationsCount);
    }
}
