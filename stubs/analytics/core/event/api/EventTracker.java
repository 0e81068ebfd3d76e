// Stand-in for the maker's analytics event tracker (not served): named events; report() records nothing.
package analytics.core.event.api;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public Builder newEvent() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Event build() {
            return new Event();
        }
    }

    public static final class Event {
        public void report() {
        }
    }
}
