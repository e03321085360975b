/*
 * Wraps android.util.Log behind one global debug switch, which is false by default, so every
 * overload writes nothing until debug is set true.
 */
package com.quatelio.app.util;

/**
 * Application logger.
 */
public final class MyLog {

  public static final String TAG = "QuateLio";

  public static boolean debug = false;

  /**
   * Uses the caller's tag, which shadows the TAG constant. Null messages are dropped.
   */
  public static synchronized void log(String TAG, String message) {
    if (debug) {
      if (message != null) {
        android.util.Log.i(TAG, message);
      }
    }
  }

  public static synchronized void log(Throwable e) {
    if (e != null) {
      if (debug) {
        android.util.Log.i(TAG, "Error", e);
      }
    }
  }

  /**
   * The only overload that logs at error level. A null exception still logs the message on its
   * own.
   */
  public static synchronized void log(String message, Exception e) {
    if (debug) {
      if (message != null) {
        android.util.Log.e(TAG, message, e);
      }
    }
  }

  public static synchronized void log(String message) {
    if (debug) {
      if (message != null) {
        android.util.Log.i(TAG, message);
      }
    }
  }

  public static synchronized void log(Exception e) {
    if (e != null) {
      if (debug) {
        android.util.Log.i(TAG, "Error", e);
      }
    }
  }
}
