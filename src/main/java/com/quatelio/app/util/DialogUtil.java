/*
 * Builds each SweetAlertDialog from the given title, text, button labels and type, and shows it at
 * once. Only the progress dialog is returned, so it is the only one a caller can close itself. The
 * finishing variant ties the confirm button to the activity, and the yes/no variant leaves both
 * buttons' actions to the caller's listeners.
 */
package com.quatelio.app.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows the app's SweetAlertDialogs; each int type is a SweetAlertDialog type.
 */
public class DialogUtil {

  public static void showSweetAlertDialog(Context context, String title, String content, String confirmText, int type) {
    new SweetAlertDialog(context, type)
        .setTitleText(title)
        .setContentText(content)
        .setConfirmText(confirmText)
        .show();
  }

  /**
   * Confirming closes the dialog and finishes the activity.
   */
  public static void showSweetAlertDialogWithFinish(final Activity activity, String title, String content, String confirmText, int type) {
    new SweetAlertDialog(activity, type)
        .setTitleText(title)
        .setContentText(content)
        .setConfirmText(confirmText)
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Closes the dialog before the activity finishes, so the dialog is not left attached
            // to a window that is going away.
            sweetAlertDialog.dismiss();
            activity.finish();
          }
        })
        .show();
  }

  public static void showYesNoSweetAlertDialog(Context context, String title, String content, String yesText, String noText,
                                               SweetAlertDialog.OnSweetClickListener yesListener,
                                               SweetAlertDialog.OnSweetClickListener noListener, int type) {
    new SweetAlertDialog(context, type)
        .setTitleText(title)
        .setContentText(content)
        .setConfirmText(yesText)
        .setCancelText(noText)
        .showCancelButton(true)
        .setConfirmClickListener(yesListener)
        .setCancelClickListener(noListener)
        .show();
  }

  /**
   * Shows a spinning progress dialog whose bar has the given colour resource, and returns it so that
   * the caller can dismiss it.
   */
  public static SweetAlertDialog showProgressDialog(Context context, String title, int colorResId) {
    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
    // ContextCompat.getColor turns the colour resource into a colour value, and the bar tint is
    // set before the dialog is shown.
    dialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, colorResId));
    dialog.setTitleText(title);
    // Back presses and outside taps cannot close it, so the caller must dismiss the returned
    // dialog when its work ends.
    dialog.setCancelable(false);
    dialog.show();
    return dialog;
  }
}
