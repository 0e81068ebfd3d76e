// Stand-in for the maker's statistics SDK EventLogger (not served): event calls that record nothing; they take
// the context, event id and any label, value or params the callers pass.
package oms.mmc.statistics;

public final class EventLogger {

    private EventLogger() {
    }

    public static void log(Object... args) {
    }
}
