// Stand-in for the maker's tracking SDK (not served): keeps the app's keys and privacy holder; events
// are recorded nowhere.
package stats.sdk.core.tracking.manager;

import android.content.Context;

public final class TrackManager {

    private static final TrackManager INSTANCE = new TrackManager();
    private String appKey;
    private String appId;
    private Object privacyManager;

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appId) {
        this.appKey = appKey;
        this.appId = appId;
    }

    public void setPrivacyManager(Object privacyManager) {
        this.privacyManager = privacyManager;
    }
}
