/*
 * Holds compile-time build constants for this module: a release build with debugging off, its
 * package identifier, an empty flavor, and version code 100 named 1.0.0.
 */
package com.lanvovo.dashi.recommend;

public final class RecommendBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvovo.dashi.recommend";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.recommend";
}
