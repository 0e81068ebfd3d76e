// Stand-in for the maker's context check (not served): a context is invalid when missing, or when it is
// an activity that is finishing or destroyed.
package oms.mmc.util;

import android.app.Activity;
import android.content.Context;

public final class ContextUtil {

    private ContextUtil() {
    }

    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
