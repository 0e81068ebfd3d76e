// Stand-in for the maker's page launcher (not served): starts the app's own launcher screen.
package oms.mmc.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PageLauncher {

    private final Context context;

    public PageLauncher(Context context) {
        this.context = context;
    }

    /** False when the package has no launcher screen. */
    public boolean launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
