// Stand-in for the maker's analysis property event (not served): a name and properties; send() records
// nothing.
package analysis.sdk.track.core.event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyEvent {

    private PropertyEvent() {
    }

    public void send() {
    }

    public static final class Builder {
        private String name;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public PropertyEvent build() {
            return new PropertyEvent();
        }
    }
}
