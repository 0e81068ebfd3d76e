// Stand-in for the maker's tracker SDK event (not served): a named event with params; report() records
// nothing.
package tracker.sdk.event.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker {

    private EventTracker() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void report() {
    }

    public static final class Builder {
        private String eventName;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public EventTracker build() {
            return new EventTracker();
        }
    }
}
