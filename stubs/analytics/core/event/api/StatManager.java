// Stand-in for the maker's statistics manager (not served): builds labelled events with params; send()
// records nothing.
package analytics.core.event.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatManager {

    private static final StatManager INSTANCE = new StatManager();

    private StatManager() {
    }

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public Builder newEvent() {
        return new Builder();
    }

    public static final class Builder {
        private String label;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder newEvent() {
            return new Builder();
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event build() {
            return new Event();
        }
    }

    public static final class Event {
        public void send() {
        }
    }
}
