/*
 * Process-wide mutable session key and language code, null until assigned.
 */
package com.quatelio.app.util;

public class StaticVariables {

  public static String sessionKey;
  public static String langCode;

}
