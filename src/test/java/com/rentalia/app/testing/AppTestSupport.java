/*
 * Runs the test server (ServerMain) inside the test JVM and keeps the application's API pointed at
 * it through a system property. On top of that it offers the steps the Robolectric tests build on:
 * making users over HTTP, saving a login the way the app does, and driving the paused main looper.
 * The static server field is the shared state, guarded by synchronized start and stop. baseUrl,
 * state and post all go through start, so the first use of any of them starts the server.
 * idleUntil is the common wait under awaitStartedIntent, followNext, openMain and signOut.
 */
package com.rentalia.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.rentalia.app.UcomiApplication;
import com.rentalia.app.base.ucomi.UcomiSharedPreferences;
import com.rentalia.app.data.User;
import com.rentalia.http.model.CommonLoginData;
import com.rentalia.http.rsp.CommonRsp;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ServerMain;
import stubserver.State;

/**
 * Shared test support: the backend replacement (stubs/server) in-process on free loopback ports,
 * the app's API setting pointed at it, signing a user in, and running the paused main looper while
 * OkHttp and the socket work on real threads.
 *
 * Call {@link #start()} from a static @BeforeClass (the application reads the setting in onCreate);
 * called later it rebuilds the application's API on the server's URL.
 */
public final class AppTestSupport {
    /**
     * Read by the application when it builds its API; start, pointApiAt and stop are the only
     * writers here.
     */
    public static final String API_BASE_PROPERTY = "rentalia.api.base";
    /**
     * Null until the first start and again after stop.
     */
    private static ServerMain server;

    private AppTestSupport() {
    }

    /** Starts the server once per class loader and points AppUrls at it. */
    public static synchronized ServerMain start() {
        if (server == null) {
            try {
                server = ServerMain.start(0, 0, null);
            } catch (IOException e) {
                throw new IllegalStateException("stubs/server did not start", e);
            }
        }
        // Compared before writing, so repeated calls don't rebuild the API each time.
        if (!server.baseUrl().equals(System.getProperty(API_BASE_PROPERTY))) {
            System.setProperty(API_BASE_PROPERTY, server.baseUrl());
            rebuildApi();
        }
        return server;
    }

    /** Points the application's API at another base URL (e.g. a closed port) and rebuilds it. */
    public static void pointApiAt(String baseUrl) {
        // Lasts only until the next start(), which post, baseUrl and state also reach; that call
        // sees the mismatch and points the API back at the server.
        System.setProperty(API_BASE_PROPERTY, baseUrl);
        rebuildApi();
    }

    /** The intent Android starts the app with: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        UcomiApplication app = UcomiApplication.getApplication();
        // getLaunchIntentForPackage returns null when the package declares no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Makes an account with a password (mobile as the app sends it, e.g. "+15550001") by reset_pwd. */
    public static void createPasswordUser(String mobile, String password) {
        // The answer is ignored; post fails the test unless reset_pwd answers with code 0.
        post("reset_pwd", new FormBody.Builder().add("mobile", mobile).add("captcha", captcha())
                .add("password", password).build());
    }

    /** The verification code stubs/server takes (seed.json). */
    public static String captcha() {
        try {
            Path seed = Paths.get("stubs/server/seed.json");
            // Tries the path relative to the working directory first, then the same relative path
            // under each parent in turn. This finds the file whether tests run from the project
            // root or from a module below it; dir becomes null once the filesystem root is passed.
            for (Path dir = Paths.get("").toAbsolutePath(); !Files.exists(seed) && dir != null; dir = dir.getParent()) {
                seed = dir.resolve("stubs/server/seed.json");
            }
            return JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("captcha").getAsString();
        } catch (IOException e) {
            // A file found nowhere surfaces here, because readAllBytes throws on the last path
            // tried.
            throw new AssertionError(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            // Clearing the property makes the next start() see a mismatch and rebuild the API on
            // the new server's URL.
            System.clearProperty(API_BASE_PROPERTY);
        }
    }

    /**
     * Like state(), starts the server on first use.
     */
    public static String baseUrl() {
        return start().baseUrl();
    }

    public static State state() {
        return start().state();
    }

    /** Re-runs the application's API set-up when it was built before the server's URL was set. */
    private static void rebuildApi() {
        UcomiApplication app = UcomiApplication.getApplication();
        // Nothing to rebuild before the application exists or has built its API; onCreate then
        // reads the property itself.
        if (app == null || app.getApiBuilder() == null) {
            return;
        }
        try {
            // initApi is private to UcomiApplication, so it is called by reflection; any lookup or
            // invocation failure becomes an IllegalStateException.
            Method initApi = UcomiApplication.class.getDeclaredMethod("initApi");
            initApi.setAccessible(true);
            initApi.invoke(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a fresh user in by HTTP (login/sns with a new token) and saves the session the way the
     * app's login screen does: user, session, AES flag, secret, then refreshUserSession and
     * onLoginSuccess (credentials and socket).
     */
    public static User signInFreshUser() {
        // A new random access token on every call keeps tests from sharing one account.
        CommonLoginData data = post("login/sns", new FormBody.Builder()
                .add("app_type", "1").add("account_type", "5")
                .add("access_token", "test-" + UUID.randomUUID())
                .add("client_info", UcomiApplication.getApplication().getClientInfo().toJson())
                .build());
        saveSession(data);
        // Read back from the application, so the result is what refreshUserSession loaded, not the
        // raw login answer.
        return UcomiApplication.getApplication().getCurrentUser();
    }

    /** Saves a login answer as UcomiLoginActivity does. */
    public static void saveSession(CommonLoginData data) {
        // All four preference writes must come before refreshUserSession, which loads them into
        // the application; onLoginSuccess goes last, so the socket it starts already has the
        // session and secret.
        User user = new User(data.getUser());
        UcomiSharedPreferences.saveUserInfo(user);
        UcomiSharedPreferences.saveSession(data.getSession());
        UcomiSharedPreferences.markAesAuthorized();
        UcomiSharedPreferences.saveSecretKey(data.getSecret());
        UcomiApplication.getApplication().refreshUserSession();
        UcomiApplication.getApplication().onLoginSuccess();
    }

    /** A plain HTTP call to the server (no session); fails the test on a non-zero code. */
    public static CommonLoginData post(String path, FormBody form) {
        // path is appended as is, e.g. "login/sns" directly after the base URL.
        Request request = new Request.Builder().url(start().baseUrl() + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The TypeToken keeps the generic type, so Gson builds data as CommonLoginData; the
            // response is closed by try-with-resources after its body is read.
            CommonRsp<CommonLoginData> rsp = new Gson().fromJson(response.body().string(),
                    new TypeToken<CommonRsp<CommonLoginData>>() { }.getType());
            if (rsp.getCode() != 0) {
                throw new AssertionError(path + " answered " + rsp.getCode() + " " + rsp.getMsg());
            }
            return rsp.getData();
        } catch (IOException e) {
            throw new AssertionError(path + " failed", e);
        }
    }

    /**
     * Runs the paused main looper until the condition holds, advancing its clock with real time
     * so both posted delays and real background threads make progress. Fails after timeoutMs.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is in nanoTime units, computed in long: a 15_000 ms timeout adds
        // 15_000_000_000 ns.
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is tested before the deadline, so it gets at least one check even with
            // a zero timeout, and one last check after the deadline passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                // The real 20 ms sleep lets OkHttp and socket threads run. idleFor then moves the
                // looper clock by the same 20 ms and runs delayed posts that have come due, so
                // looper time keeps pace with wall time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the next activity the app starts and returns its intent (consumed). */
    public static Intent awaitStartedIntent(long timeoutMs) {
        // peekNextStartedActivity only looks and getNextStartedActivity removes the intent, so
        // each intent is handed out once and the next call waits for the following one.
        idleUntil(() -> shadowOf(UcomiApplication.getApplication()).peekNextStartedActivity() != null, timeoutMs);
        return shadowOf(UcomiApplication.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> open(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and cast to Activity
            // without a check.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Endless view animations (the match tab's pulses) would keep an unpaused Choreographer's frames
            // coming at the same instant, so idling never ends: frames advance with the clock instead.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            // setup() takes the activity through create, start, post-create, resume and visible.
            return (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next started activity and opens it. */
    public static ActivityController<Activity> followNext(long timeoutMs) {
        return open(awaitStartedIntent(timeoutMs));
    }

    /** The app from its launcher for the signed-in user: the splash opens the main screen (started intents cleared). */
    public static FragmentActivity openMain() {
        open(launcherIntent());
        // Assumes the launcher screen starts a FragmentActivity within 10 s; anything else fails
        // the cast.
        FragmentActivity main = (FragmentActivity) followNext(10_000).get();
        // Drops whatever else was started during launch, so a later awaitStartedIntent waits for a
        // new intent instead of a leftover.
        shadowOf(UcomiApplication.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Signs out as the app does (session cleared, socket closed) and waits for the disconnect, so the heartbeat
     * can't keep this user's socket into the next test of the class.
     */
    public static void signOut() {
        UcomiApplication.getApplication().logout();
        // Fails the test if the socket still reports connected after 10 s.
        idleUntil(() -> !UcomiApplication.getSocketClient().isConnected(), 10_000);
    }
}
