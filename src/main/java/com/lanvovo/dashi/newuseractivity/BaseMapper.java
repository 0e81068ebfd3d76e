/*
 * Holds fixed build constants for this package: debugging off, a release build type with an empty
 * flavor, and version code 100 named 1.0.0.
 */
package com.lanvovo.dashi.newuseractivity;

public final class BaseMapper {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanvovo.dashi.newuseractivity";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.lanvovo.dashi.newuseractivity";
}
