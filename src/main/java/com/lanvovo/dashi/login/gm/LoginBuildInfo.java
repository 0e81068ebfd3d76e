/*
 * Holds fixed build constants for this login module: version name and code, flavor, build type,
 * two package identifiers and a debuggable flag.
 */
package com.lanvovo.dashi.login.gm;

public final class LoginBuildInfo {
  public static final String VERSION_NAME  = "1.0.0";
  public static final int    VERSION_CODE  = 100;
  public static final String FLAVOR        = "";
  public static final String BUILD_TYPE    = "release";
  @Deprecated
  public static final String LIBRARY_PACKAGAE = "com.lanvovo.dashi.login.gm";
  public static final String APPLICATION_ID    = "com.lanvovo.dashi.login.gm";
  public static final boolean DEBUGGABLE     = false;
}
