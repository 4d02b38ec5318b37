/*
 * Robolectric tests for the settings screen, which is reached from the home drawer after a
 * logged-in launch. They cover clearing the app cache, opening the help centre and about pages,
 * and sending feedback until the daily count is reached. The local click helper taps a view and
 * then starts whatever intent the tap recorded, so each step hands back the next live activity.
 * Feedback is checked both through the screens and through the stub's record of what was sent.
 */
package com.ralmelin.goodsowner.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.setting.AboutUsActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.WebViewActivity;
import com.ralmelin.goodsowner.mode.setting.question.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs L1 (clear the cache), L2 (help centre, about) and L3 (feedback), from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends JobTest {

    /**
     * One account for every test here.
     */
    private static final String PHONE = "13800000003";

    /**
     * After the tap and a 50 ms idle it starts the intent the tap produced and returns that
     * activity, so it only suits taps that open a screen.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idleFor(50);
        return Screens.start(Screens.nextStarted());
    }

    private Activity settings() throws Exception {
        // Launches logged in as PHONE and opens settings through the home drawer.
        Activity settings = click(launchLoggedIn(PHONE), R.id.slidingmenu_myset_rl);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void clearTheCache() throws Exception {
        // A 300 KiB file in the cache directory gives the size label something to drop from when
        // the cache is cleared.
        File cached = new File(app.getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        Activity settings = settings();
        TextView size = settings.findViewById(R.id.cache_size);
        String before = size.getText().toString();

        settings.findViewById(R.id.clear_cache).performClick();
        // Confirms the prompt that the clear button shows, taken as the most recent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Screens.idleFor(50);
        assertFalse(cached.exists());
        // Checks only that the label changed, not what it changed to.
        assertNotEquals(before, size.getText().toString());
        assertEquals(settings.getString(R.string.clear_cache_success), toast());
    }

    @Test
    public void helpCentreAndAbout() throws Exception {
        Activity settings = settings();
        Activity help = click(settings, R.id.help_center);
        assertEquals(WebViewActivity.class, help.getClass());
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.title_context)).getText().toString());

        Activity about = click(settings, R.id.about_fentong);
        assertEquals(AboutUsActivity.class, about.getClass());
        // A substring match, so text around the version number still passes.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("1.0.0"));
    }

    @Test
    public void sendFeedbackUntilTodaysLimit() throws Exception {
        Activity settings = settings();
        for (int i = 1; i <= 3; i++) {
            settings.findViewById(R.id.idea_feedback).performClick();
            // A one-element array lets the lambda below keep the intent it polls for, since a
            // lambda may only capture effectively final locals.
            Intent[] next = new Intent[1];
            Screens.idleUntil(() -> (next[0] = Screens.nextStarted()) != null, 10000);
            Activity question = Screens.start(next[0]);
            assertEquals(QuestionActivity.class, question.getClass());
            // Send stays disabled until text is typed; the round number goes into each text so the
            // three entries differ, and the first is later looked for in the stub's record.
            assertFalse(question.findViewById(R.id.bt_next).isEnabled());
            ((EditText) question.findViewById(R.id.cancel_reason)).setText("第" + i + "次：希望能按城市筛选");
            assertTrue(question.findViewById(R.id.bt_next).isEnabled());
            question.findViewById(R.id.bt_next).performClick();
            // Waits for the screen to finish before the next round starts.
            Screens.idleUntil(question::isFinishing, 10000);
        }
        // The stub returns the feedback stored for PHONE, and three entries are expected, one per
        // round.
        JsonArray held = post("/stub/feedback?mobile=" + PHONE).getAsJsonArray("data");
        assertEquals(3, held.size());
        assertTrue(held.toString().contains("\"feedbackText\":\"第1次：希望能按城市筛选\""));

        // a fourth feedback on the same day is refused with the server's reason
        settings.findViewById(R.id.idea_feedback).performClick();
        // No screen is started this time, and the refusal is polled for as a showing dialog.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(R.id.content)).getText().toString().contains("3次"));
    }
}
