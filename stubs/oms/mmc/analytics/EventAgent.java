// Stand-in for the maker's statistics SDK EventAgent (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.analytics;

public final class EventAgent {

    private EventAgent() {
    }

    public static void countEvent(Object... args) {
    }

    public static void logEvent(Object... args) {
    }

    public static void onEvent(Object... args) {
    }

    public static void onEventWithParams(Object... args) {
    }
}
