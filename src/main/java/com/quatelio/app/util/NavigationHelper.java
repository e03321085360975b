/*
 * Opens the app's screens through explicit Intents, attaching a push payload or a Coupon as extras
 * under the keys in Constants. One lazily created instance with no state serves all callers, and
 * each method builds a fresh Intent and launches it at once.
 */
package com.quatelio.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.quatelio.app.ui.activity.AboutUsActivity;
import com.quatelio.app.ui.activity.CouponDetailActivity;
import com.quatelio.app.ui.activity.ForgotPasswordActivity;
import com.quatelio.app.ui.activity.HomeActivity;
import com.quatelio.app.ui.activity.LoginActivity;
import com.quatelio.app.ui.activity.RegisterActivity;
import com.quatelio.app.vo.Coupon;

public class NavigationHelper {

  private static NavigationHelper instance;
  private NavigationHelper() {
  }

  public static NavigationHelper getInstance() {
    if (instance == null) {
      instance = new NavigationHelper();
    }
    return instance;
  }

  public void navigateToHome(Context context, Parcelable push) {
    Intent intent = new Intent(context, HomeActivity.class);
    // The push payload is passed to HomeActivity under EXTRA_PUSH. navigateToLogin forwards it the
    // same way.
    intent.putExtra(Constants.EXTRA_PUSH, push);
    // No new-task flag is added, so callers should pass an Activity context. A non-Activity
    // context needs that flag to start an activity.
    context.startActivity(intent);
  }

  public void navigateToLogin(Context context, Parcelable push) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra(Constants.EXTRA_PUSH, push);
    context.startActivity(intent);
  }

  public void navigateToRegister(Context context) {
    Intent intent = new Intent(context, RegisterActivity.class);
    context.startActivity(intent);
  }

  public void navigateToForgotPassword(Context context) {
    Intent intent = new Intent(context, ForgotPasswordActivity.class);
    context.startActivity(intent);
  }

  public void navigateToCouponDetail(Context context, Coupon coupon) {
    Intent intent = new Intent(context, CouponDetailActivity.class);
    // Coupon is Parcelable, so the whole object is carried in the extra and rebuilt on the
    // receiving side through Coupon.CREATOR.
    intent.putExtra(Constants.EXTRA_COUPON, coupon);
    context.startActivity(intent);
  }

  public void navigateToAboutUs(Context context) {
    Intent intent = new Intent(context, AboutUsActivity.class);
    context.startActivity(intent);
  }
}
