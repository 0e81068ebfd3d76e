// Stand-in for the maker's statistics SDK EventUtils (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.statistics;

public final class EventUtils {

    private EventUtils() {
    }

    public static void onEvent(Object... args) {
    }
}
