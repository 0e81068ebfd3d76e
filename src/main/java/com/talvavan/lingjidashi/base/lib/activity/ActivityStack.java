package com.talvavan.lingjidashi.base.lib.activity;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Process-wide list of live activities, oldest first. The holder class creates the single instance
 * lazily and thread-safely on the first getSingleton call.
 */
public class ActivityStack {


    /**
     * Null until the first addActivity call.
     */
    private Stack<Activity> activities;

    private ActivityStack() {}

    private static class ActivityStackHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getSingleton() {
        return ActivityStackHolder.INSTANCE;
    }

    /**
     * Returns the most recently added activity, or null when the stack is empty or not yet
     * created. getLastActivity behaves the same.
     */
    public Activity getTopActivity() {
        try {
            return activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public Activity getLastActivity() {
        try {
            return activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * Matches the exact class only, not subclasses, and returns the oldest match.
     */
    public Activity findActivity(Class<?> activityClass) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();

            while (iterator.hasNext()) {
                Activity a = iterator.next();
                if (a.getClass().equals(activityClass)) {
                    return a;
                }
            }
        }

        return null;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        activities.add(activity);
    }

    public Stack<Activity> getActivities() {
        return activities;
    }

    /**
     * Removing before finish() makes the later removal from onDestroy a no-op.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }

    }

    public void finishTopActivity() {
        try {
            finishActivity(activities.lastElement());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * finish() only requests destruction, so the stack is not changed during the loop. clear()
     * then drops every entry.
     */
    public void finishAllActivities() {
        int size = activities.size();

        for (int i = 0; i < size; ++i) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }

        activities.clear();
    }

    /**
     * Finishes only the oldest instance of that class.
     */
    public void finishActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity a = iterator.next();
            if (a.getClass().equals(activityClass)) {
                finishActivity(a);
                break;
            }
        }

    }

    public void exitApp(Context context) {
        try {
            this.finishAllActivities();
        } catch (Exception e) {
        }

    }
}
