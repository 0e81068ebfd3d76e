/*
 * Holds fixed build constants for the application: version name and code, flavor, build type,
 * current and deprecated application identifiers, and a debug flag that is off.
 */
package com.lanvovo.dashi.home_gm;

/**
 * 程序配置
 *
 */
public final class AppConfig {

    public final static String VERSION_NAME = "1.0.0";
    public final static int VERSION_CODE = 100;
    public final static String FLAVOR = "";

    public final static String BUILD_TYPE = "release";

    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.lanvovo.dashi.home_gm";
    public static final String APPLICATION_ID = "com.lanvovo.dashi.home_gm";

    public static final boolean DEBUG = false;

}
