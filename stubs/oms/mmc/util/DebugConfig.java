// Stand-in for the maker's DebugConfig (not served): the library's debug switch, off in this build.
package oms.mmc.util;

public class DebugConfig {
    public static boolean DEBUG = false;

    protected DebugConfig() {
    }
}
