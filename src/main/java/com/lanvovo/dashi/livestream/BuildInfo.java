/*
 * Build metadata for the livestream app, held as compile-time constants; the deprecated
 * packageName and applicationId carry the same value.
 */
package com.lanvovo.dashi.livestream;

public final class BuildInfo {

    public static final String versionName = "1.0.0";
    public static final int versionCode = 100;
    public static final String flavor ="";
    public static final String buildType = "release";
    @Deprecated
    public static final String packageName = "com.lanvovo.dashi.livestream";
    public static final String applicationId = "com.lanvovo.dashi.livestream";
    public static final boolean debug = false;
}
