package com.quatelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.http.HttpClient;
import com.quatelio.app.ui.activity.LoginActivity;
import com.quatelio.app.ui.activity.SplashActivity;
import com.quatelio.app.util.StaticVariables;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app started from its launcher, as `mvn test -Dtest=StartTest` does. */
public class StartTest extends AppTestCase {

    @Test
    public void launcherStoresKeyAndOpensLogin() {
        // Cleared first, so the not-null check proves that this launch fetched the key.
        StaticVariables.sessionKey = null;
        SplashActivity splash = launch();

        Intent next = waitForStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(StaticVariables.sessionKey);
        assertTrue(splash.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.emailED));
    }

    @Test
    public void launcherShowsErrorAndStaysWhenServerIsUnreachable() throws Exception {
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the splash screen's request is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Overrides the base url that startServer set, and the next test's startServer sets it
        // again.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port);
        SplashActivity splash = launch();

        SweetAlertDialog dialog = waitForDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals(splash.getString(R.string.an_error_occurred), dialog.getContentText());
        assertFalse(splash.isFinishing());
        // Nothing was started, so the app did not move past the splash screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the launcher activity from the package manager's launch intent, with App as the application. */
    private static SplashActivity launch() {
        // Checks that the manifest makes App the application, so its onCreate, with the push
        // handler set up, has run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quatelio.app");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }
}
