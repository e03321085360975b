/*
 * Persists the signed-in user's session data (login flags, email, password, id, credit, name) in
 * the default SharedPreferences. A lazily created singleton keeps one SharedPreferences and one
 * shared Editor. Every setter writes one key and commits synchronously, getters read with fixed
 * defaults, and logout clears all seven keys together.
 */
package com.quatelio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

  private static final String PROP_LOGIN = "login";
  private static final String PROP_FACEBOOK_LOGIN = "facebook.login";
  private static final String PROP_EMAIL = "email";
  private static final String PROP_PASSWORD = "password";
  private static final String PROP_USER_ID = "user.id";
  private static final String PROP_CREDIT = "credit";
  private static final String PROP_NAME = "name";

  private SharedPreferences mPreferences;
  /**
   * Reused by every setter. Each setter's commit flushes what that call staged, so no changes are
   * left pending between calls.
   */
  private SharedPreferences.Editor mEditor;

  private static PreferencesHelper instance;

  private PreferencesHelper(Context context) {
    mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    mEditor = mPreferences.edit();
  }

  /**
   * Only the context from the first call is used; later arguments are ignored.
   */
  public static PreferencesHelper getInstance(Context context) {
    if (instance == null) {
      instance = new PreferencesHelper(context);
    }
    return instance;
  }

  public void setLogin(boolean login) {
    mEditor.putBoolean(PROP_LOGIN, login);
    mEditor.commit();
  }

  public boolean isLogin() {
    return mPreferences.getBoolean(PROP_LOGIN, false);
  }

  public void setFacebookLogin(boolean login) {
    mEditor.putBoolean(PROP_FACEBOOK_LOGIN, login);
    mEditor.commit();
  }

  public boolean isFacebookLogin() {
    return mPreferences.getBoolean(PROP_FACEBOOK_LOGIN, false);
  }

  public void setEmail(String email) {
    mEditor.putString(PROP_EMAIL, email);
    mEditor.commit();
  }

  public String getEmail() {
    return mPreferences.getString(PROP_EMAIL, "");
  }

  public void setUserId(int userId) {
    mEditor.putInt(PROP_USER_ID, userId);
    mEditor.commit();
  }

  public int getUserId() {
    // -1 means no id is stored, for example before login or after logout.
    return mPreferences.getInt(PROP_USER_ID, -1);
  }

  public void setPassword(String password) {
    mEditor.putString(PROP_PASSWORD, password);
    mEditor.commit();
  }

  public String getPassword() {
    return mPreferences.getString(PROP_PASSWORD, "");
  }

  public void setCredit(int credit) {
    mEditor.putInt(PROP_CREDIT, credit);
    mEditor.commit();
  }

  public int getCredit() {
    return mPreferences.getInt(PROP_CREDIT, 0);
  }

  public void setName(String value) {
    mEditor.putString(PROP_NAME, value);
    mEditor.commit();
  }

  public String getName() {
    return mPreferences.getString(PROP_NAME, "");
  }

  /**
   * Removes exactly the seven keys this class writes. Afterwards the getters return their
   * defaults: false, empty strings, -1 and 0.
   */
  public void logout() {
    mEditor.remove(PROP_LOGIN);
    mEditor.remove(PROP_FACEBOOK_LOGIN);
    mEditor.remove(PROP_EMAIL);
    mEditor.remove(PROP_USER_ID);
    mEditor.remove(PROP_PASSWORD);
    mEditor.remove(PROP_CREDIT);
    mEditor.remove(PROP_NAME);
    mEditor.commit();
    mEditor.apply();
  }
}
