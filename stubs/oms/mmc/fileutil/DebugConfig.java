// Stand-in for the maker's DebugConfig (not served): another name for oms.mmc.util.DebugConfig.
package oms.mmc.fileutil;

public final class DebugConfig extends oms.mmc.util.DebugConfig {
    private DebugConfig() {
    }
}
