// Stand-in for the maker's analysis tracking SDK (not served): builds click, property and action events
// that record nothing when sent.
package analysis.sdk.track.core;

import analysis.sdk.track.core.event.ActionEvent;
import analysis.sdk.track.core.event.PropertyEvent;

public final class TrackManager {

    private static final TrackManager INSTANCE = new TrackManager();

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public ActionEvent.Builder clickEvent() {
        return new ActionEvent.Builder().setType("click");
    }

    public ActionEvent.Builder actionEvent() {
        return new ActionEvent.Builder();
    }

    public PropertyEvent.Builder propertyEvent() {
        return new PropertyEvent.Builder();
    }
}
