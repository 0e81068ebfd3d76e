// Stand-in for the maker's event tracker (not served): builds click or plain events by id with params;
// report() records nothing.
package analytics.event.report.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public Builder click() {
        return new Builder().click();
    }

    public Builder eventId(String eventId) {
        return new Builder().eventId(eventId);
    }

    public static final class Builder {
        private boolean click;
        private String eventId;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder click() {
            this.click = true;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event build() {
            return new Event();
        }
    }

    public static final class Event {
        public void report() {
        }
    }
}
