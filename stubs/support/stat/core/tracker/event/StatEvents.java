// Stand-in for the maker's stat events (not served): an event id with params; sending records nothing.
package support.stat.core.tracker.event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatEvents {

    private StatEvents() {
    }

    public static final class StatEvent {
        private String eventId;
        private final Map<String, String> params = new LinkedHashMap<>();

        public StatEvent eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public StatEvent put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Tracked track() {
            return new Tracked();
        }
    }

    public static final class Tracked {
        public void send() {
        }
    }
}
