// Stand-in for the maker's statistics SDK StatHelper (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.stat;

public final class StatHelper {

    private StatHelper() {
    }

    public static void onEvent(Object... args) {
    }
}
