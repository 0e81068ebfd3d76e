/*
 * Fixed build values for the paystream module: a release build with DEBUG off, version name 1.0.0
 * with code 100, and an empty flavor.
 */
package com.lanvovo.dashi.paystream;

/**
 * Build constants of the paystream module.
 */
public final class PayStreamConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanvovo.dashi.paystream";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.paystream";
    public static final String BUILD_TYPE = "release";
}
