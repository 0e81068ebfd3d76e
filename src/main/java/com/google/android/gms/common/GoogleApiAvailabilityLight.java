package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Illllllllllllllllllllllllllll;
import com.google.android.gms.common.internal.Wwww;
import com.google.android.gms.common.util.Wwwwwwwwwwwwwwwwwwwwwww;

/**
 * Utility class to check the availability of Google Play services.
 */
@com.google.android.gms.common.annotation.KeepForSdk
@Wwww
public class GoogleApiAvailabilityLight {

  /**
   * The Google Play Services package name.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

  /**
   * The Google Play Store package name.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static final String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";

  /**
   * Taken from the base class, so this value and the base value cannot drift apart.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

  /**
   * Source tag "n" for client keys.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  static final String TRACKING_SOURCE_NOTIFICATION = "n";

  /**
   * Source tag for client keys of intents resolved from an error dialog.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  static final String TRACKING_SOURCE_DIALOG = "d";

  /**
   * Created eagerly when the class loads, and the accessor always returns this one object.
   */
  private static final GoogleApiAvailabilityLight sInstance = new GoogleApiAvailabilityLight();

  /**
   * Package-private rather than private, so classes in this package can still create instances
   * besides the shared one.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  GoogleApiAvailabilityLight() {}

  /**
   * Builds a key of the form "gcore_&lt;version&gt;-&lt;source&gt;-&lt;package&gt;-&lt;app version code&gt;".
   */
  @com.google.android.gms.common.util.Wwwww
  private static String Wwwwwwwwwwwwwwwwww(@Nullable Context context, @Nullable String source) {
    // Separators are always appended, so the key keeps four parts even when some are empty. With
    // library value V, source "n", package "com.example.app" and version code 42, the result is
    // "gcore_V-n-com.example.app-42". With a null context and null source it is "gcore_V---".
    StringBuilder sb = new StringBuilder();
    sb.append("gcore_");
    sb.append(GOOGLE_PLAY_SERVICES_VERSION_CODE);
    sb.append("-");
    if (!TextUtils.isEmpty(source)) {
      sb.append(source);
    }
    sb.append("-");
    if (context != null) {
      sb.append(context.getPackageName());
    }
    sb.append("-");
    if (context != null) {
      // Only NameNotFoundException is caught, and the key is then returned with an empty version
      // part. Other exceptions from the lookup propagate.
      try {
        // Flags 0 ask for no extra package data, since only versionCode is read.
        PackageInfo packageInfo =
            com.google.android.gms.common.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context.getPackageName(), 0);
        sb.append(packageInfo.versionCode);
      } catch (PackageManager.NameNotFoundException e) {
        // The version code part is left empty.
      }
    }
    return sb.toString();
  }

  /**
   * Returns the shared instance.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static GoogleApiAvailabilityLight getInstance() {
    return sInstance;
  }

  /**
   * Runs the base class check for the given version, which may throw.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public void verifyGooglePlayServicesIsAvailable(Context context, int minApkVersion)
          throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, minApkVersion);
  }

  /**
   * Checks the error code through the base class.
   *
   * @param errorCode The error code.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public boolean Wwwwwwwwwwwwwwwwwwww(int errorCode) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwww(errorCode);
  }

  /**
   * Checks the context and client name through the base class.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public boolean Wwwwwwwwwwwwwwwwwwwww(Context context, String clientName) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwww(context, clientName);
  }

  /**
   * Checks the context and code through the base class.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Wwww
  public boolean Wwwwwwwwwwwwwwwwwwwwww(Context context, int version) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwww(context, version);
  }

  /**
   * Checks the context and code through the base class.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Wwww
  public boolean Wwwwwwwwwwwwwwwwwwwwwww(Context context, int minApkVersion) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwww(context, minApkVersion);
  }

  /**
   * Returns the base class's status code for the given version, or 18 when the base-class
   * check holds for that code.
   *
   * @param minApkVersion the version to check against.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    // The raw code is computed first because the check takes that code. When the check holds, 18
    // is returned in its place.
    int errorCode = GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwww(context, minApkVersion);
    if (!GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwww(context, errorCode)) {
      return errorCode;
    } else {
      return 18;
    }
  }

  /**
   * Returns the status code for this library's version code.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwww
  public int isGooglePlayServicesAvailable(Context context) {
    // Checks against this class's own version constant.
    return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
  }

  /**
   * Returns the error string for a given error code.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public String getErrorString(int errorCode) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(errorCode);
  }

  /**
   * Returns a {@link PendingIntent} wrapping the resolution intent for the error, or null if
   * there is none.
   *
   * @param errorCode the error code
   * @param requestCode the request code of the pending intent
   * @param clientName source part of the client key
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Nullable
  @Wwww
  public PendingIntent getErrorResolutionPendingIntent(
          Context context,
          int errorCode,
          int requestCode,
          @Nullable String clientName) {
    Intent intent = getErrorResolutionIntent(context, errorCode, clientName);
    // Null passes through, so callers get null for codes other than 1, 2 and 3.
    // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras with
    // those of the new intent.
    return intent == null
            ? null
            : PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Same as {@link #getErrorResolutionPendingIntent} without a client name.
   *
   * @param errorCode the error code
   * @param requestCode the request code of the pending intent
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Nullable
  public PendingIntent getErrorResolutionPendingIntent(
          Context context, int errorCode, int requestCode) {
    // A null or empty client name leaves the source part of the key empty.
    return getErrorResolutionPendingIntent(context, errorCode, requestCode, null);
  }

  /**
   * Returns an {@link Intent} for error codes 1, 2 and 3, or null for any other code.
   *
   * @param errorCode the error code
   * @param clientName source part of the client key
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Nullable
  @Wwww
  public Intent getErrorResolutionIntent(Context context, int errorCode, @Nullable String clientName) {
    // Codes 1 and 2 share one branch, and 3 gets an intent without a client key. Every other code,
    // including 0 and negatives, yields null.
    switch (errorCode) {
      case 1:
      case 2:
        // A null context skips the check and falls through to the keyed intent.
        if (context != null && Wwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwww(context)) {
          return Illllllllllllllllllllllllllll.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
        // The context may be null here, in which case the key's package and version parts are
        // empty.
        return Illllllllllllllllllllllllllll.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                "com.google.android.gms", Wwwwwwwwwwwwwwwwww(context, clientName));
      case 3:
        return Illllllllllllllllllllllllllll.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("com.google.android.gms");
      default:
        return null;
    }
  }

  /**
   * Same as {@link #getErrorResolutionIntent} without context and client name.
   */
  @Deprecated
  @com.google.android.gms.common.annotation.KeepForSdk
  @Nullable
  @Wwww
  public Intent getErrorResolutionIntent(int errorCode) {
    // With a null context and client name, codes 1 and 2 always get the keyed intent, and its key
    // has the form "gcore_V---".
    return getErrorResolutionIntent(null, errorCode, null);
  }

  /**
   * Returns the base class's status code for the context.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Wwww
  public int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Context context) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context);
  }

  /**
   * Returns another base-class status value for the context.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  @Wwww
  public int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Context context) {
    return GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context);
  }

  /**
   * Hands the context to the base class.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Context context) {
    GooglePlayServicesUtilLight.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context);
  }
}
