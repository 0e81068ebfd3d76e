/*
 * Fixed build constants for the HTTP module; DEBUG parses the string "true", so it is true.
 */
package oms.mmc.http;

public final class HttpConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String VERSION = "1.0";
  public static final String LOG_TAG = "oms.mmc.http";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String CHANNEL = "";
}
