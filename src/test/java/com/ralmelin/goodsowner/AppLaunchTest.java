/*
 * Checks three launch paths against the in-process backend that JobTest starts. A fresh install
 * shows the welcome pages and clears first_login. A device with a stored, verified phone logs in
 * silently and lands on home with a token. A device with first_login cleared but no phone lands on
 * home logged out.
 */
package com.ralmelin.goodsowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.mode.flash.WelcomeActivity;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch, first-run welcome, silent auto-login. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest extends JobTest {

    @Test
    public void firstRunShowsTheWelcomePagesOnce() {
        assertTrue(app instanceof BaseApplication);
        // The app's base URL must point at the in-process backend, with a trailing slash.
        assertEquals(BACKEND + "/", AppConfig.baseUrl);
        assertEquals(WelcomeActivity.class, launch().getClass());
        // Cleared after the first launch, so the next launch skips the welcome pages.
        assertFalse((Boolean) SPUtils.get(app, "first_login", true));
    }

    @Test
    public void laterRunLogsInWithTheStoredPhone() throws Exception {
        Activity home = launchLoggedIn("13800000001");
        assertEquals(MainActivity.class, home.getClass());
        assertTrue((Boolean) SPUtils.get(app, "is_login", false));
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
    }

    @Test
    public void laterRunWithoutPhoneLandsLoggedOut() {
        // Skips the welcome pages without storing a phone, unlike loggedInBefore.
        SPUtils.put(app, "first_login", false);
        assertEquals(MainActivity.class, launch().getClass());
        assertFalse((Boolean) SPUtils.get(app, "is_login", true));
    }
}
