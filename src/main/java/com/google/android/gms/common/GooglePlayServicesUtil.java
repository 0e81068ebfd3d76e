package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Static-only entry points: the class is final and its constructor private, so it is never
 * instantiated. Most methods forward to the base class or to the availability instance.
 */
public final class GooglePlayServicesUtil extends GooglePlayServicesUtilLight {

  /**
   * Tag under which the error dialog is shown.
   */
  public static final String GMS_ERROR_DIALOG = "GooglePlayServicesErrorDialog";

  /**
   * Google Play Services package name.
   */
  @Deprecated
  public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

  /**
   * Google Play Store package name.
   */
  public static final String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";

  /**
   * Taken from the base class rather than repeating the number, so both values stay equal.
   */
  @Deprecated
  public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

  /**
   * Use the static methods in this class.
   */
  private GooglePlayServicesUtil() {}

  /**
   * Reports an error to the user through the availability instance. Which of its calls is used
   * depends on two base-class checks of the error code.
   *
   * @param errorCode the error code to report.
   */
  @Deprecated
  public static void showErrorNotification(int errorCode, Context context) {
    GoogleApiAvailability availabilityChecker = GoogleApiAvailability.Wwwwwwwwwwwww();
    // If either check holds, the call made receives only the context. The error code is passed on
    // only when both checks fail.
    if (GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwww(context, errorCode)
        || GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwww(context, errorCode)) {
      availabilityChecker.Kkkkkkkkkkkkkkkkkkkkkkkkkk(context);
    } else {
      availabilityChecker.Wwwwwwww(context, errorCode);
    }
  }

  /**
   * Shows an error dialog for the error code. Without a fragment this is left to the
   * availability instance; with one, the resolution intent is bound to the fragment and
   * the request code.
   *
   * @param errorCode The error code; replaced by 18 when the base-class check holds for it.
   * @param activity The activity the dialog belongs to.
   * @param fragment The fragment the resolution is bound to, or null.
   * @param requestCode The request code.
   * @param listener Listener set on the dialog to notify that the user canceled it.
   * @return true if a dialog was shown
   */
  public static boolean showErrorDialogFragment(int errorCode, Activity activity, Fragment fragment,
      int requestCode, DialogInterface.OnCancelListener listener) {
    // This replacement must come before the instance is fetched and before the intent and dialog
    // are built, so every later step sees 18 rather than the original code.
    if (GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwww(activity, errorCode)) {
      errorCode = 18;
    }
    GoogleApiAvailability availabilityChecker = GoogleApiAvailability.Wwwwwwwwwwwww();
    if (fragment == null) {
      return availabilityChecker.Wwwwwwwww(activity, errorCode, requestCode, listener);
    } else {
      // Built from the already-replaced code, so the intent and the dialog describe the same code.
      Intent resolutionIntent =
          GoogleApiAvailability.Wwwwwwwwwwwww().getErrorResolutionIntent(activity, errorCode, "d");
      Dialog errorDialog =
          GoogleApiAvailability.Wwwww(
              activity,
              errorCode,
              com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                  fragment, resolutionIntent, requestCode),
              listener);
      // A null dialog means nothing is shown. The method returns false, and the dialog never
      // reaches the show call.
      if (errorDialog == null) {
        return false;
      }
      // The dialog is shown under the fixed tag, with the same cancel listener it was built with.
      GoogleApiAvailability.Www(activity, errorDialog, GMS_ERROR_DIALOG, listener);
      return true;
    }
  }

  /**
   * Same as {@link #showErrorDialogFragment} without a fragment.
   *
   * @param errorCode The error code.
   * @param activity The activity the dialog belongs to.
   * @param requestCode The request code.
   * @param listener Listener set on the dialog to notify that the user canceled it.
   * @return true if a dialog was shown
   */
  @Deprecated
  public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode,
      DialogInterface.OnCancelListener listener) {
    // A null fragment always takes the branch that leaves the dialog to the availability instance.
    return showErrorDialogFragment(errorCode, activity, null, requestCode, listener);
  }

  /**
   * Same as {@link #showErrorDialogFragment} without a cancel listener.
   *
   * @param errorCode The error code.
   * @param activity The activity the dialog belongs to.
   * @param requestCode The request code.
   * @return true if a dialog was shown
   */
  @Deprecated
  public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode) {
    // Goes through the listener overload, so the fragment and the listener both end up null.
    return showErrorDialogFragment(errorCode, activity, requestCode, null);
  }

  /**
   * Creates an error dialog for the error code through the availability instance.
   *
   * @param errorCode The error code; replaced by 18 when the base-class check holds for it.
   * @param activity The activity the dialog belongs to.
   * @param requestCode The request code.
   * @param cancelListener Listener set on the dialog to notify that the user canceled it.
   * @return the dialog created by the availability instance
   */
  @Deprecated
  public static Dialog getErrorDialog(
      int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
    // Same replacement as in the fragment-aware method. It is done here because the availability
    // instance is called directly.
    if (GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwww(activity, errorCode)) {
      errorCode = 18;
    }
    return GoogleApiAvailability.Wwwwwwwwwwwww().Wwwwwwwwwwwwwww(activity, errorCode, requestCode, cancelListener);
  }

  /**
   * Same as {@link #getErrorDialog} without a cancel listener.
   *
   * @param errorCode The error code.
   * @param activity The activity the dialog belongs to.
   * @param requestCode The request code.
   * @return the dialog created by the availability instance
   */
  @Deprecated
  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
    return getErrorDialog(errorCode, activity, requestCode, null);
  }

  /**
   * Checks the error code through the base class.
   *
   * @param errorCode The error code.
   */
  @Deprecated
  public static boolean Wwwwwwwwwwwwwww(int errorCode) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwww(errorCode);
  }

  /**
   * Returns the base class's status code for the given version.
   *
   * @param version the version to check against.
   */
  @Deprecated
  @com.google.android.gms.common.annotation.KeepForSdk
  public static int isGooglePlayServicesAvailable(Context context, int version) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwww(context, version);
  }

  /**
   * Returns the base class's status code for the context.
   */
  @Deprecated
  @com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwww
  public static int isGooglePlayServicesAvailable(Context context) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwww(context);
  }

  /**
   * Returns a Resources instance provided by the base class.
   *
   * @param currentContext Context from the calling process
   */
  public static Resources getRemoteResource(Context currentContext) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwww(currentContext);
  }

  /**
   * Returns a Context provided by the base class.
   *
   * @param currentContext Context from the calling process
   */
  public static Context getRemoteContext(Context currentContext) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwww(currentContext);
  }

  /**
   * Returns the error string for the error code.
   */
  @com.google.android.gms.common.util.Wwwww
  @Deprecated
  public static String getErrorString(int isAvailableErrorCode) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(isAvailableErrorCode);
  }

  /**
   * Returns a PendingIntent for the error code from the base class.
   *
   * @param isAvailableErrorCode The error code.
   * @param context Context that may be used to populate the intent.
   * @param requestCode The request code.
   */
  @Deprecated
  public static PendingIntent getErrorPendingIntent(int isAvailableErrorCode,
      Context context, int requestCode) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(
        isAvailableErrorCode, context, requestCode);
  }
}
