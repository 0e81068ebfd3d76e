// Stand-in for the maker's ActivityUtils (not served): whether an Activity (or the Activity behind a
// Context) can no longer show anything: null, finishing or destroyed. The app asks this under many names
// (ActivityUtil is another name for this class).
package oms.mmc.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    protected ActivityUtils() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True when there is no Activity, or it is finishing or destroyed. */
    public static boolean isInvalid(Context context) {
        Activity activity = activityOf(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityDead(Context context) {
        return isInvalid(context);
    }

    public static boolean isFinishing(Context context) {
        return isInvalid(context);
    }

    public static boolean isFinished(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityFinishing(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityFinished(Context context) {
        return isInvalid(context);
    }

    public static boolean isDestroyed(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityDestroyed(Context context) {
        return isInvalid(context);
    }

    public static boolean isActivityUnusable(Context context) {
        return isInvalid(context);
    }

    public static boolean isAlive(Context context) {
        return !isInvalid(context);
    }
}
