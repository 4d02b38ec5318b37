package com.ralmelin.goodsowner;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.flash.FlashActivity;
import com.ralmelin.goodsowner.utils.Base64RalmelinUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.Scanner;

import backend.BackendServer;
import io.reactivex.schedulers.Schedulers;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in runs in-process on the port that assets/appConfig
 * names, the app holds the permissions it asks for, and the helpers play the parts that are not
 * this app's (the other party's actions through /stub, an earlier login on this device).
 */
public abstract class JobTest {

    /** The backend stand-in's address, as assets/appConfig names it (set in @Before). */
    protected static String BACKEND;
    /** The device id that the tests' app reports (stored as phone_imei). */
    protected static final String IMEI = "test-device-1";

    protected Application app;

    @Before
    public void startBackendAndGrantPermissions() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Schedulers.start();
        int port = URI.create(AppConfig.baseUrl).getPort();
        BACKEND = "http://127.0.0.1:" + port;
        try {
            BackendServer.start(port);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this JVM
        }
        post("/stub/reset");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // ButterKnife's debouncer sets its static flag back only from the main looper, which
        // Robolectric clears between tests: one click left un-idled would block every later click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // As in a new process: none of the screens of earlier tests is in the app's lists or on the
        // event bus.
        BaseActivity.liveActivities.clear();
        BaseActivity.pendingActivities.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the roots of the first test's app folders; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Stops what this test's screens still have running (requests, timers) and lets the answers
     * already on their way reach them now, so that nothing of this test arrives in the next one.
     */
    @After
    public void stopWhatTheScreensRun() throws Exception {
        Schedulers.shutdown();
        // and the app's pool tasks, such as the push alias retry that sleeps 15 s before it runs
        Field executor = ThreadPoolProxyFactory.ThreadPoolProxy.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ExecutorService pool = (ExecutorService) executor.get(ThreadPoolProxyFactory.getNormalThreadPoolProxy());
        if (pool != null) {
            pool.shutdownNow();
        }
        Screens.idleFor(100);
    }

    /** POSTs to the backend stand-in and returns its JSON answer. */
    protected static JsonObject post(String pathAndQuery) throws IOException {
        return post(pathAndQuery, null, null);
    }

    /**
     * POSTs to the backend stand-in in the session of token (none when null), with json as the
     * body when not null, and returns its JSON answer.
     */
    protected static JsonObject post(String pathAndQuery, String token, String json) throws IOException {
        return post(pathAndQuery, token, null, json);
    }

    /** As {@link #post(String, String, String)}, also sending the user_id header when not null. */
    protected static JsonObject post(String pathAndQuery, String token, String userId, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + pathAndQuery).openConnection();
        connection.setRequestMethod("POST");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (userId != null) {
            connection.setRequestProperty("user_id", userId);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * The state that an earlier login on this device leaves: the phone verified with an SMS code
     * for this device, its number and the device id stored, the welcome pages seen.
     */
    protected void loggedInBefore(String phone) throws IOException {
        post("/member-service/member/restful/exclude/send?mobile="
                + Base64RalmelinUtils.encrypt(phone, "<PHONE_ENCRYPT_KEY>"));
        String code = post("/stub/sms?mobile=" + phone).getAsJsonObject("data").get("code").getAsString();
        post("/member-service/member/restful/goods/exclude/userLoginApp?mobile=" + phone + "&imei=" + IMEI + "&code=" + code);
        SPUtils.put(app, "first_login", false);
        SPUtils.put(app, "phone_imei", IMEI);
        SPUtils.put(app, "key_phone", phone);
    }

    /** Starts the launcher activity as Android does and follows the screens until they settle. */
    protected static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity flash = Robolectric.buildActivity(FlashActivity.class, launcher).setup().get();
        // the launch screen closes once it has handed on (after the silent login's answer)
        Screens.idleUntil(flash::isFinishing, 20000);
        return Screens.follow(flash, 1500, 20000);
    }

    /** Launches the app as a user who logged in before on this device: it lands on home. */
    protected Activity launchLoggedIn(String phone) throws IOException {
        loggedInBefore(phone);
        return launch();
    }

    /** No request line of the app's HTTP log carries a password in its URL. */
    protected static void assertNoPasswordInUrls() {
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("ralmelin")) {
            assertFalse(line.msg, line.msg.startsWith("-->") && line.msg.toLowerCase().contains("password="));
        }
    }

    /** The text of the latest toast. */
    protected static String toast() {
        return Screens.toast();
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitToast(String text) {
        Screens.idleUntil(() -> text.equals(toast()), 20000);
    }
}
