// Stand-in for the maker's stat tracker (not served): events by id; send() records nothing.
package support.stat.core.tracker;

import support.stat.core.tracker.event.StatEvents;

public final class StatTracker {

    private static final StatTracker INSTANCE = new StatTracker();

    private StatTracker() {
    }

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public StatEvents.Builder newEvent() {
        return new StatEvents.Builder();
    }

    public StatEvents.Builder logEvent(String eventId) {
        return new StatEvents.Builder().eventId(eventId);
    }
}
