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

    public StatEvents.StatEvent newEvent() {
        return new StatEvents.StatEvent();
    }

    public StatEvents.StatEvent logEvent(String eventId) {
        return new StatEvents.StatEvent().eventId(eventId);
    }
}
