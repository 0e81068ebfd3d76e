/*
 * Constant build details for this module: its id, the release build type, an empty flavor, version
 * code and name, and a debug flag set to false.
 */
package com.lanvovo.dashi.service;

public final class ServiceBuildInfo {
  public static final String APPLICATION_ID = "com.lanvovo.dashi.service";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.service";

  public static final boolean DEBUG = false;
}
