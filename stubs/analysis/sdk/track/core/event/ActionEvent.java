// Stand-in for the maker's analysis action event (not served): name, type, title and properties;
// send() records nothing.
package analysis.sdk.track.core.event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionEvent {

    private final Builder builder;

    private ActionEvent(Builder builder) {
        this.builder = builder;
    }

    public void send() {
    }

    public static final class Builder {
        private boolean enabled = true;
        private String name;
        private String type;
        private String title;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public ActionEvent build() {
            return new ActionEvent(this);
        }
    }
}
