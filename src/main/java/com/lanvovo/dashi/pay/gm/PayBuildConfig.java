/*
 * Fixed build constants for this package: a release build with DEBUG false, version 1.0.0 (code
 * 100), and no flavor.
 */
package com.lanvovo.dashi.pay.gm;

public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvovo.dashi.pay.gm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.pay.gm";
}
