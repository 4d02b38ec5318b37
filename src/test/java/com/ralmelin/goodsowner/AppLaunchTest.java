package com.ralmelin.goodsowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.mode.flash.FlashActivity;
import com.ralmelin.goodsowner.mode.flash.WelcomeActivity;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job A1: launch, first-run welcome, silent auto-login. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest extends JobTest {

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity flash = Robolectric.buildActivity(FlashActivity.class, launcher).setup().get();
        return Screens.follow(flash, 1500, 20000);
    }

    @Test
    public void firstRunShowsTheWelcomePagesOnce() {
        assertTrue(app instanceof BaseApplication);
        assertEquals("http://127.0.0.1:18080/", AppConfig.baseUrl);
        assertEquals(WelcomeActivity.class, launch().getClass());
        assertFalse((Boolean) SPUtils.get(app, "first_login", true));
    }

    @Test
    public void laterRunLogsInWithTheStoredPhone() throws Exception {
        loggedInBefore("13800000001");
        Activity home = launch();
        assertEquals(MainActivity.class, home.getClass());
        assertTrue((Boolean) SPUtils.get(app, "is_login", false));
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
    }

    @Test
    public void laterRunWithoutPhoneLandsLoggedOut() {
        SPUtils.put(app, "first_login", false);
        assertEquals(MainActivity.class, launch().getClass());
        assertFalse((Boolean) SPUtils.get(app, "is_login", true));
    }
}
