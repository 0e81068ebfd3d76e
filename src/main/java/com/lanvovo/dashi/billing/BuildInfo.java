/*
 * Compile-time constants that mark this billing module as a non-debug release build.
 */
package com.lanvovo.dashi.billing;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.lanvovo.dashi.billing";
    public static final String BUILD_TYPE = "release";
}
