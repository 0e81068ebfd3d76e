// Stand-in for the maker's event tracker API (not served): a named event with params over the default or
// the alternate channel; report() records nothing.
package analytics.tracker.event.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker {

    private EventTracker() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void report() {
    }

    public static final class Builder {
        private boolean alternateChannel;
        private String eventName;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder alternateChannel() {
            this.alternateChannel = true;
            return this;
        }

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public EventTracker build() {
            return new EventTracker();
        }
    }
}
