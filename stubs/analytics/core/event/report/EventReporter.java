// Stand-in for the maker's event reporter (not served): builds named events and screen views with
// params; send() records nothing.
package analytics.core.event.report;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public Builder begin() {
        return new Builder();
    }

    public Builder event(String name) {
        return new Builder().event(name);
    }

    public Builder viewScreen() {
        return new Builder().event("$AppViewScreen");
    }

    public static final class Builder {
        private String name;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder event(String name) {
            this.name = name;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event end() {
            return new Event();
        }
    }

    public static final class Event {
        public void send() {
        }
    }
}
