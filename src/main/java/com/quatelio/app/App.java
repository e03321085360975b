package com.quatelio.app;

import android.app.Application;

import com.onesignal.OneSignal;
import com.quatelio.app.push.CustomNotificationOpenedHandler;

/**
 * The application: keeps itself for code that has no context of its own and registers the handler
 * of opened push notifications.
 */
public class App extends Application {

  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    OneSignal.startInit(this)
        .setNotificationOpenedHandler(new CustomNotificationOpenedHandler())
        .init();
  }
}
