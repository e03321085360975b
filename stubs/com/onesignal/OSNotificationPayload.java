/*
 * Stand-in for the OneSignal push SDK's OSNotificationPayload: a notification's title, body and
 * additional data.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
