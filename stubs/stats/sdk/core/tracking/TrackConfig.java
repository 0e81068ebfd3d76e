// Stand-in for the maker's tracking SDK configuration (not served): keeps the settings; nothing is sent.
package stats.sdk.core.tracking;

public final class TrackConfig {

    private static final TrackConfig INSTANCE = new TrackConfig();
    private boolean testMode;
    private boolean autoTrack;

    private TrackConfig() {
    }

    public static TrackConfig getInstance() {
        return INSTANCE;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }
}
