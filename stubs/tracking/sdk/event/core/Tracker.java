// Stand-in for the maker's tracking SDK (not served): labelled events with params; submit() records
// nothing.
package tracking.sdk.event.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder keeps a label and params, but build() returns an empty Event whose submit() sends
 * nothing.
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public Builder createEvent() {
        return new Builder();
    }

    public static final class Builder {
        private String label;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder putParam(String key, String value) {
            return addParam(key, value);
        }

        public Event build() {
            return new Event();
        }
    }

    public static final class Event {
        public void submit() {
        }
    }
}
