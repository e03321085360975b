/*
 * Runs when a OneSignal notification is opened. It copies the title, the body and the "url" field
 * of the additional data into a Push, then starts SplashActivity with that Push as the "push"
 * extra.
 */
package com.quatelio.app.push;

import android.content.Intent;

import com.quatelio.app.App;
import com.quatelio.app.ui.activity.SplashActivity;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.vo.Push;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class CustomNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        // Notifications without additional data are ignored. A missing "url" makes getString
        // throw; the exception is caught and logged, and nothing is opened.
        if (null != data) {
            try {
                String pushTitle = result.notification.payload.title;
                String pushContent = result.notification.payload.body;
                String pushUrl = data.getString("url");

	            Push push = new Push();
	            push.setTitle(pushTitle);
	            push.setContent(pushContent);
	            push.setUrl(pushUrl);
	            Intent intent = new Intent(App.getInstance(), SplashActivity.class);
	            intent.putExtra("push", push);
	            // NEW_TASK is required because the activity is started from the application
	            // context, not from an activity.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            App.getInstance().startActivity(intent);

            } catch (Exception e) {
                MyLog.log(e);
            }
        }
    }
}
