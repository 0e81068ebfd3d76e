/*
 * Holds compile-time build constants: the version name and code, flavor, build type, package and
 * application identifiers, and a debug flag that is off.
 */
package com.lanvovo.dashi.topic;

public final class BuildInfo {
  public static final String VERSION_NAME = "1.0.0";
  public static final int VERSION_CODE = 100;
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.topic";
  public static final String APPLICATION_ID = "com.lanvovo.dashi.topic";
  public static final boolean DEBUG = false;
}
