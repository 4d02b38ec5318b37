/*
 * Robolectric tests of the forced and optional update, of being signed out when the account logs
 * in on another device, and of signing out from the settings. They steer the backend stub with
 * post() to offer a version, bind the app's DownloadService by hand, and follow the screens with
 * the LoginSteps helpers. The last two tests call the API layer directly through RxService and
 * RxHelper, checking that handleResult unwraps data or raises ApiException, and that handleResult2
 * passes a 0004 result on while still opening the notice. Session state is checked in SPUtils, the
 * token header and JPushInterface's recorded alias and cleared-notification count.
 */
package com.ralmelin.goodsowner.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.entity.UpdateEntity;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.UpdateParams;
import com.ralmelin.goodsowner.mode.flash.FlashActivity;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.update.UpdateActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.vector.update_app.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.observers.TestObserver;

/**
 * The forced update, being signed out because the account logged in elsewhere, and signing out,
 * and the request layer they rest on (RxHelper, the response converter's 9999 and 0004).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends LoginSteps {

    /**
     * One phone for the logged-in tests; the logged-out tests don't use it.
     */
    private static final String PHONE = "13700000007";

    @Test
    public void forcedVersionOpensUpdateWhichDownloadsAndInstalls() throws Exception {
        // The backend stub now offers 1.0.1 as forced; the update URL and the file name below are
        // built from that version.
        post("/stub/version?version=1.0.1&forced=1");
        // Bound before any download, since the update screen downloads through this service.
        bindDownloadService();
        SPUtils.put(app, "first_login", false);
        // Logged out, each screen asks for the latest version.
        Robolectric.buildActivity(FlashActivity.class).setup();
        startNext(MainActivity.class);
        UpdateActivity update = startNext(UpdateActivity.class);
        assertTrue(update.getIntent().getStringExtra("update_url").endsWith("/oss/app/goods-owner-1.0.1.apk"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_update).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.layout_another_login).getVisibility());
        // A forced update ignores back: the screen stays open.
        update.onBackPressed();
        assertFalse(update.isFinishing());
        click(update, R.id.confirm);
        // The confirm button's label turns to download_finish once the file is complete, which the
        // wait watches.
        Screens.idleUntil(() -> app.getString(R.string.download_finish).equals(text(update, R.id.confirm)), 20000);
        File apk = new File(app.getExternalCacheDir(), "goods-owner-1.0.1.apk");
        // Every APK is a zip, so the file must begin with "PK"; ISO-8859-1 maps each byte to one
        // char, so the first two chars are the first two bytes.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").substring(0, 2));
        // The second click on confirm, after the download, asks the system to install.
        click(update, R.id.confirm);
        // Other intents started meanwhile are passed over until one with ACTION_VIEW appears.
        Intent install = startedFor(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void code9999OpensUpdateForALoggedInUser() throws Exception {
        loggedInBefore(PHONE);
        post("/stub/version?version=1.0.1&forced=1");
        // Logged in, no screen asks; the first call that needs the session is answered 9999.
        UpdateActivity update = (UpdateActivity) launch();
        assertTrue(update.getIntent().getStringExtra("update_url").endsWith("/oss/app/goods-owner-1.0.1.apk"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_update).getVisibility());
    }

    @Test
    public void optionalVersionLeavesHomeAndFailedDownloadOffersRetry() throws Exception {
        post("/stub/version?version=1.0.1&forced=0");
        SPUtils.put(app, "first_login", false);
        // An optional version does not interrupt: the launch ends on home.
        assertEquals(MainActivity.class, launch().getClass());
        // A package not yet served fails to download; once it is, a retry gets it.
        bindDownloadService();
        // The update screen is opened with a URL for 1.0.2, which the stub does not offer yet.
        UpdateActivity.start(app, BACKEND + "/oss/app/goods-owner-1.0.2.apk");
        UpdateActivity update = startNext(UpdateActivity.class);
        click(update, R.id.confirm);
        // A failed download turns the button's label to download_error, and the same button
        // retries.
        Screens.idleUntil(() -> app.getString(R.string.download_error).equals(text(update, R.id.confirm)), 20000);
        // Publishing 1.0.2 makes its package available, so the retry on the same button succeeds.
        post("/stub/version?version=1.0.2&forced=1");
        click(update, R.id.confirm);
        Screens.idleUntil(() -> app.getString(R.string.download_finish).equals(text(update, R.id.confirm)), 20000);
    }

    @Test
    public void loginElsewhereSignsOutWithANotice() throws Exception {
        Activity home = launchLoggedIn(PHONE);
        // The backend now holds another device's login for this phone, so this device's next
        // session call is answered 0004.
        loginElsewhere(PHONE, "other-phone");
        // The next call of this device (may I give feedback?) is answered 0004.
        click(home, R.id.slidingmenu_myset_rl);
        click(startNext(SettingActivity.class), R.id.idea_feedback);
        UpdateActivity notice = startNext(UpdateActivity.class);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_another_login).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.layout_update).getVisibility());
        // The 0004 answer wiped the session: login flag, stored phone, token header and push
        // alias.
        assertFalse((Boolean) SPUtils.get(app, "is_login", false));
        assertEquals("", SPUtils.get(app, "key_phone", ""));
        assertEquals("", RxService.getHeader("token"));
        assertNull(JPushInterface.currentAlias);
        click(notice, R.id.confirm2);
        // Confirming the notice closes it and reopens home as a logged-out user, whose screen
        // offers click_login.
        assertTrue(notice.isFinishing());
        assertTrue(Screens.texts(startNext(MainActivity.class).getWindow().getDecorView())
                .contains(app.getString(R.string.click_login)));
    }

    @Test
    public void signsOutFromSettings() throws Exception {
        Activity home = launchLoggedIn(PHONE);
        click(home, R.id.slidingmenu_myset_rl);
        SettingActivity setting = startNext(SettingActivity.class);
        // The count is read just before sign-out, so the check holds whatever was cleared earlier.
        int clearedBefore = JPushInterface.clearedNotificationsCount;
        click(setting, R.id.sign_out);
        MainActivity loggedOut = startNext(MainActivity.class);
        // Sign-out finishes both settings and the old home and starts a fresh home.
        assertTrue(setting.isFinishing() && home.isFinishing());
        assertFalse((Boolean) SPUtils.get(app, "is_login", false));
        assertEquals("", RxService.getHeader("token"));
        assertNull(JPushInterface.currentAlias);
        assertEquals(clearedBefore + 1, JPushInterface.clearedNotificationsCount);
        assertTrue(Screens.texts(loggedOut.getWindow().getDecorView()).contains(app.getString(R.string.click_login)));
        // Logged out, the settings offer no sign-out.
        Activity again = Screens.start(new Intent(app, SettingActivity.class));
        // The sign-out button is hidden when no one is logged in.
        assertEquals(View.GONE, again.findViewById(R.id.sign_out).getVisibility());
    }

    @Test
    public void handleResultDeliversDataOrTheMessage() {
        // A real request through RxService; handleResult passes on only the data of a successful
        // answer.
        TestObserver<UpdateEntity> version = RxService.createApi(MemberApi.class)
                .checkAppUpgrade(new UpdateParams("1", "2")).compose(RxHelper.<UpdateEntity>handleResult()).test();
        // This phone has no account, so the answer fails and handleResult turns it into an
        // ApiException carrying the server's message.
        TestObserver<String> letter = RxService.createApi(UserApi.class)
                .checkExemptionLetter("13600000006").compose(RxHelper.<String>handleResult()).test();
        // Both requests run asynchronously, so the test waits until each observer has completed or
        // failed.
        Screens.idleUntil(() -> version.isTerminated() && letter.isTerminated(), 20000);
        version.assertValueCount(1);
        assertEquals("1.0.0", version.values().get(0).getVersion());
        letter.assertError(e -> e instanceof ApiException && "该手机号尚未注册".equals(e.getMessage()));
    }

    @Test
    public void code0004ArrivesWithoutMsgAndOpensTheNotice() throws Exception {
        // The expired token makes the backend answer 0004 to the next call that needs the session.
        RxService.addHeader("token", "expired");
        // handleResult2 delivers the whole BaseResult, so code and msg can be checked, yet the
        // 0004 still opens the sign-out notice.
        TestObserver<BaseResult<UserInfo>> info = RxService.createApi(UserApi.class)
                .getUserInfo(PHONE).compose(RxHelper.<BaseResult<UserInfo>>handleResult2()).test();
        Screens.idleUntil(info::isTerminated, 20000);
        assertEquals("0004", info.values().get(0).code);
        assertNull(info.values().get(0).msg);
        UpdateActivity notice = startNext(UpdateActivity.class);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_another_login).getVisibility());
    }

    /** The next started intent with the action, passing over others. */
    private static Intent startedFor(String action) {
        // A one-element array lets the lambda hand its find back, since a lambda may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        Screens.idleUntil(() -> {
            // Drains the started intents in order, discarding those with another action; found[0]
            // stays null if none matched.
            for (Intent i = Screens.nextStarted(); i != null; i = Screens.nextStarted()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** Plays Android's part in binding the app's DownloadService. */
    private void bindDownloadService() {
        // Robolectric does not bind services by itself; registering this instance's binder for the
        // component lets the app's bindService reach it.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
    }
}
