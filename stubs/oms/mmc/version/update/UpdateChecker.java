// Stand-in for the maker's update SDK (not served): there is no update service, so a check finds no
// newer version and shows nothing.
package oms.mmc.version.update;

import android.app.Activity;
import android.util.Log;

public final class UpdateChecker {

    private static final UpdateChecker INSTANCE = new UpdateChecker();

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity) {
        Log.i("UpdateChecker", "no update service: the installed version is current");
    }
}
