// Stand-in for the maker's big-data tracker (not served): builds custom, click and module events with
// properties; send() records nothing.
package analytics.bigdata.tracker.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BigDataTracker {

    private static final BigDataTracker INSTANCE = new BigDataTracker();

    private BigDataTracker() {
    }

    public static BigDataTracker getInstance() {
        return INSTANCE;
    }

    public Builder customEvent(String eventName) {
        return new Builder().setEventName(eventName);
    }

    public Builder clickEvent() {
        return new Builder();
    }

    public Builder moduleEvent() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;
        private String moduleName;
        private String title;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder putProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            if (params != null) {
                properties.putAll(params);
            }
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
