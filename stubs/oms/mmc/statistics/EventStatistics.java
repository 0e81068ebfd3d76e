// Stand-in for the maker's statistics SDK EventStatistics (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.statistics;

public final class EventStatistics {

    private EventStatistics() {
    }

    public static void onEvent(Object... args) {
    }

    public static void onEventWithLabel(Object... args) {
    }
}
