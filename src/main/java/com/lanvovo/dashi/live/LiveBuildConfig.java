/*
 * Build flags fixed at compile time: a release build with debugging off.
 */
package com.lanvovo.dashi.live;

public final class LiveBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvovo.dashi.live";
  public static final String BUILD_TYPE = "release";
}
