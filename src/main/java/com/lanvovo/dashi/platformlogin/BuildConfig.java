package com.lanvovo.dashi.platformlogin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvovo.dashi.platformlogin";
  public static final String BUILD_TYPE = "release";
}
