// Stand-in for the maker's launch tracking (not served): keeps whether the app is launching and the
// current launch session, whose tracker notes its start time.
package launch.core.session.manager;

public final class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    private final Session session = new Session();
    private volatile boolean launching = true;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public boolean isLaunching() {
        return launching;
    }

    public void setLaunching(boolean launching) {
        this.launching = launching;
    }

    public static final class Session {
        private final Tracker tracker = new Tracker();

        public Tracker getTracker() {
            return tracker;
        }
    }

    public static final class Tracker {
        private long startTime;

        public void start() {
            startTime = System.currentTimeMillis();
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
