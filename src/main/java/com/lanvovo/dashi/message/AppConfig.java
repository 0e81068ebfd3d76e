/*
 * Compile-time build constants: version name and code, build type, application id and a debug
 * flag; the deprecated package-name constant holds the same string as APPLICATION_ID.
 */
package com.lanvovo.dashi.message;

public final class AppConfig {

    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 100;
    public static final String FLAVOR = "";
    /**
     * @deprecated Use {@link #APPLICATION_ID} instead.
     */
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.message";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.lanvovo.dashi.message";
    public static final boolean DEBUG = false;

}
