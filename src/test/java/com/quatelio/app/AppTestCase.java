package com.quatelio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.http.HttpClient;
import com.quatelio.app.ui.activity.HomeActivity;
import com.quatelio.app.ui.activity.SplashActivity;
import com.quatelio.app.util.PreferencesHelper;
import com.quatelio.app.util.StaticVariables;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test against a fresh API stand-in on a free loopback port, with the app's
 * preferences starting empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
        // the helper keeps the preferences of the first application it saw
        Field instance = PreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs the splash screen until it has stored a session key. */
    protected static void fetchSessionKey() {
        StaticVariables.sessionKey = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> StaticVariables.sessionKey != null);
        shadowOf(splash).getNextStartedActivity();
    }

    /** Logs in the seeded user 1 as LoginActivity would, and opens the home screen's coupons. */
    protected static HomeActivity openHome() {
        fetchSessionKey();
        preferences().setLogin(true);
        preferences().setEmail("ayse@example.com");
        preferences().setPassword("secret123");
        preferences().setUserId(1);
        preferences().setCredit(10);
        preferences().setName("Ayse Yilmaz");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("Coupons") != null);
        return home;
    }

    /** Waits until the activity has started another one, and returns that intent. */
    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static PreferencesHelper preferences() {
        return PreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Clicks a view, then lets the main looper run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form, with the session key, to the API stand-in, and returns its reply. */
    protected String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + server.getPort() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("key=" + StaticVariables.sessionKey + "&" + form).getBytes(StandardCharsets.UTF_8));
        try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8")) {
            return reply.useDelimiter("\\A").next();
        }
    }

    /** Waits for a shown dialog, not a progress one, and returns it. */
    protected static SweetAlertDialog waitForDialog() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
        });
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }
}
