/*
 * Shared string constants: Intent extra keys used by NavigationHelper, the server base address,
 * endpoint paths for it, and the terms page address.
 */
package com.quatelio.app.util;

public class Constants {

  public static final String EXTRA_COUPON = "coupon";
  public static final String EXTRA_PUSH = "push";

  public static final String BASE_URL = "https://app-server.example/api";
  /**
   * Each path starts with a slash and BASE_URL ends without one, so BASE_URL + COUPONS gives the
   * full address.
   */
  public static final String COUPONS = "/coupons/coupons";
  /**
   * A format pattern: String.format(COUPON_MATCHES, 42) yields "/coupons/matchs/42". The argument
   * must be an integer type, or %d throws.
   */
  public static final String COUPON_MATCHES = "/coupons/matchs/%d";
  public static final String KEY = "/key";
  public static final String LOGIN = "/users/login";
  public static final String CHANGE_PASSWORD = "/users/resetpass";
  public static final String FORGOT_PASSWORD = "/users/forgot";
  public static final String REGISTER = "/users/register";
  public static final String BUY_CREDIT = "/credits/buy";
  public static final String USERS_CREDIT = "/users/credit";
  public static final String USERS_ORDERS = "/users/orders";
  public static final String ORDERS_NEW = "/orders/new";

  public static final String TERMS_URL = "https://app-server.example/pp.html";
}
