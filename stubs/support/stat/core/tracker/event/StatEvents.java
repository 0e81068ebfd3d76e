// Stand-in for the maker's stat events (not served): an event id with params; send() records nothing.
package support.stat.core.tracker.event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatEvents {

    private StatEvents() {
    }

    public static final class Builder {
        private String eventId;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event track() {
            return new Event();
        }
    }

    public static final class Event {
        public void send() {
        }
    }
}
