// Stand-in for the maker's statistics SDK EventTracker (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.analytics;

public final class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(Object... args) {
    }

    public static void onEventWithValue(Object... args) {
    }
}
