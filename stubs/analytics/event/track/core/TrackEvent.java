// Stand-in for the maker's track event (not served): a named event with params; invoke() records nothing.
package analytics.event.track.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackEvent {

    private TrackEvent() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void invoke() {
    }

    public static final class Builder {
        private String eventName;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public TrackEvent build() {
            return new TrackEvent();
        }
    }
}
