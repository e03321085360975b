/*
 * Small helpers that work from a Context: the device language, an e-mail check, and intents that
 * open a url, this app's store page or a share chooser.
 */
package com.quatelio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

public class Utils {

  /**
   * The two-letter language of the device's locale, such as "en" or "tr".
   */
  public static String getShortLanguageCode(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  public static boolean isValidEmail(CharSequence email) {
    // TextUtils.isEmpty is true for both null and empty text, so the pattern only ever sees a
    // non-empty value.
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  public static void openWebBrowserIntent(Context context, String url) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * Opens this app's page in the store.
   */
  public static void openGooglePlayIntent(Context context) {
    openWebBrowserIntent(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
  }

  public static void shareLink(Context context, String title, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // The title heads the chooser and is not put into the shared text.
    context.startActivity(Intent.createChooser(intent, title));
  }
}
