// Stand-in for the maker's analytics event mapper (not served): builds named page events with params;
// send() records nothing.
package analytics.base.event.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseObservableMapper {

    private static final BaseObservableMapper INSTANCE = new BaseObservableMapper();

    protected BaseObservableMapper() {
    }

    public static BaseObservableMapper getInstance() {
        return INSTANCE;
    }

    public Builder newEvent() {
        return new Builder();
    }

    public Builder event(String name) {
        return new Builder().event(name);
    }

    public static final class Builder {
        private String name;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder event(String name) {
            this.name = name;
            return this;
        }

        public Builder pageName(String name) {
            this.name = name;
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
        public void send() {
        }
    }
}
