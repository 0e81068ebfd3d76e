// Stand-in for the maker's statistics SDK UMHelper (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.tracking;

public final class UMHelper {

    private UMHelper() {
    }

    public static void track(Object... args) {
    }
}
