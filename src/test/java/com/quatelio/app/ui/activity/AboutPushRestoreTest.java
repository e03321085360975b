/*
 * Drives three paths through the app. The profile screen's right button opens About us, whose
 * first row opens the store page and whose second row opens a share chooser. An opened push
 * notification starts the splash screen with a Push extra, which the login screen shows as a
 * dialog whose confirm button opens the push url. A screen created from saved state sends the user
 * back to the splash screen.
 */
package com.quatelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.quatelio.app.AppTestCase;
import com.quatelio.app.R;
import com.quatelio.app.vo.Push;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** About us, an opened push notification, restoring a screen. */
public class AboutPushRestoreTest extends AppTestCase {

    @Test
    public void aboutUsOpensStorePageAndSharesTheApp() {
        HomeActivity home = openHome();
        // Selects the profile tab first, and then the right button is clicked to reach About us.
        click(home.findViewById(R.id.profileLayout));
        click(home.findViewById(R.id.btnRight));
        Intent about = waitForStarted(home);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        ListView rows = activity.aboutItemsLV;
        String[] items = activity.getResources().getStringArray(R.array.about_us_array);
        // There is one row for each entry of about_us_array, and row 1's title is the array's
        // second entry.
        assertEquals(items.length, rows.getAdapter().getCount());
        assertEquals(items[1], ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.titleTV)).getText().toString());

        rows.performItemClick(null, 0, 0);
        Intent store = waitForStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Row 0 opens the store page for this package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quatelio.app"), store.getData());

        rows.performItemClick(null, 1, 1);
        Intent chooser = waitForStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text names the
        // package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.quatelio.app"));
    }

    @Test
    public void openedPushStartsSplashAndLoginShowsIt() throws Exception {
        // A notification without additional data starts no activity.
        OneSignal.notificationOpened(notification(null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With a url in the additional data, the handler starts SplashActivity and puts a Push
        // carrying that url into the "push" extra.
        OneSignal.notificationOpened(notification(new JSONObject().put("url", "https://example.com/tips")));
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Push push = splash.getParcelableExtra("push");
        assertEquals("https://example.com/tips", push.getUrl());

        // Given the Push as its "push" extra, the login screen shows a dialog with the
        // notification's title and body.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("push", push)).setup().get();
        SweetAlertDialog dialog = waitForDialog();
        assertEquals("New tips", dialog.getTitleText());
        assertEquals("Tonight's coupon is out", dialog.getContentText());
        // Confirming the dialog opens the push url through a view intent.
        click(dialog.findViewById(R.id.confirm_button));
        Intent web = waitForStarted(login);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.com/tips"), web.getData());
    }

    @Test
    public void restoredScreenRestartsAtSplash() {
        // Creating with a Bundle stands for a screen restored from saved state, as opposed to a
        // fresh start.
        AboutUsActivity restored = Robolectric.buildActivity(AboutUsActivity.class).create(new Bundle()).get();

        Intent splash = waitForStarted(restored);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash intent clears the task, so the restored back stack is dropped, and the
        // restored screen finishes.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(restored.isFinishing());
    }

    /**
     * Fills in the title and body that every case shares, plus the additional data that decides
     * whether anything starts.
     */
    private static OSNotificationOpenResult notification(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = "New tips";
        result.notification.payload.body = "Tonight's coupon is out";
        result.notification.payload.additionalData = additionalData;
        return result;
    }
}
