// Stand-in for the maker's server-card recorder (not served): a card switch is recorded nowhere.
package track.consult.server.card;

import android.content.Context;

public final class ServerCardRecorder {

    private ServerCardRecorder() {
    }

    public static void recordServerSwitch(Context context, String teacherId, Object serverId) {
    }
}
