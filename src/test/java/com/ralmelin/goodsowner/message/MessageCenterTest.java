/*
 * A Robolectric test of the message centre for a logged-in user: open it from home, read the
 * system message count, open that list, mark all read and see the count gone. A local click helper
 * starts whatever screen the click asked for and returns it.
 */
package com.ralmelin.goodsowner.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.message.activity.MessageActivity;
import com.ralmelin.goodsowner.mode.message.activity.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message centre, a message list per type, marking a type read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends JobTest {

    /**
     * Clicks, idles 50 ms so the click's start request is recorded, then starts that intent and
     * returns the new activity.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idleFor(50);
        return Screens.start(Screens.nextStarted());
    }

    @Test
    public void readTheSystemMessagesAndMarkThemRead() throws Exception {
        Activity home = launchLoggedIn("13800000002");
        Activity centre = click(home, R.id.title_right_iv);
        assertEquals(MessageActivity.class, centre.getClass());
        TextView systemCount = centre.findViewById(R.id.tv_system_count);
        // The count is shown only after its request answers, so the test waits for it to become
        // visible.
        Screens.idleUntil(() -> systemCount.getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", systemCount.getText().toString());
        // No order messages exist, so their count stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_order_count).getVisibility());

        Activity list = click(centre, R.id.layout_system_msg);
        assertEquals(MessageListActivity.class, list.getClass());
        RecyclerView messages = list.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1, 10000);
        // The extra idle lets the rows bind before their texts are read.
        Screens.idleFor(100);
        assertTrue(Screens.texts(messages).contains("欢迎使用货主端"));

        list.findViewById(R.id.tv_all_read).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Mark-all-read asks first; only confirm sends it.
        confirm.findViewById(R.id.button_confirm).performClick();
        Screens.idleFor(300);

        // back in the message centre, the system messages count as read
        Activity again = Screens.start(new Intent(home, MessageActivity.class));
        // A fixed wait, not a condition, because the check is that the count stays hidden after
        // the new screen loads.
        Screens.idleFor(500);
        assertEquals(View.GONE, again.findViewById(R.id.tv_system_count).getVisibility());
    }
}
