/*
 * Keeps one process-wide stack of activities, with the oldest at the bottom and the newest on top,
 * and finishes them one at a time, by class or all together. The stack is created lazily by the
 * first addActivity, so activities is null until then. The query, bulk and exit methods check for
 * that null, while finishing a single activity or class expects the stack to exist. Finishing an
 * activity through this class takes it off the stack at once, so a later removal of the same
 * activity changes nothing.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

public class ActivityStack {


    /**
     * Index 0 holds the oldest activity and the last index the newest; the field stays null until
     * addActivity first runs.
     */
    private Stack<Activity> activities;

    private ActivityStack() {}

    /**
     * The holder idiom builds INSTANCE when the holder class is first loaded, on the first
     * getSingleton or getInstance call. Class initialization makes that happen exactly once, even
     * across threads.
     */
    private static class ActivityStackHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getSingleton() {
        return ActivityStackHolder.INSTANCE;
    }

    public static ActivityStack getInstance() {
        return ActivityStackHolder.INSTANCE;
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * A copy of the stack, oldest first; empty before the first addActivity.
     */
    public LinkedList<Activity> getActivityList() {
        return activities == null ? new LinkedList<>() : new LinkedList<>(activities);
    }

    public Activity getTopActivity() {
        // lastElement throws on an empty stack and the call fails on a null one; both cases land
        // in the catch, so callers get null instead of an exception.
        try {
            return activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as getTopActivity: this returns the newest entry, not the oldest.
     */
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
     * Only the exact runtime class matches, so a subclass does not count; scanning from index 0
     * returns the oldest of several instances.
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

    /**
     * Returns the live stack, not a copy, and null before the first addActivity.
     */
    public Stack<Activity> getActivities() {
        return activities;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing first means the stack stops listing the activity as soon as finish is
            // requested; an activity that is not in the stack is still finished.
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

    public void finishAllActivities() {
        // The size is read once and finish does not change the stack here; clear then empties it
        // in one step.
        int size = activities.size();

        for (int i = 0; i < size; ++i) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }

        activities.clear();
    }

    public void finishActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity a = iterator.next();
            if (a.getClass().equals(activityClass)) {
                finishActivity(a);
                // Stops after the oldest match, because finishActivity has just changed the stack
                // and another next() would throw ConcurrentModificationException.
                break;
            }
        }

    }

    public void exitApp(Context context) {
        try {
            // Any exception is swallowed, including the one raised when the stack was never
            // created.
            this.finishAllActivities();
        } catch (Exception e) {
        }

    }

    public void finishAll() {
        // Skips the bulk finish when no activity was ever added.
        if (activities != null) {
            finishAllActivities();
        }
    }

    /**
     * Finishes every activity except those of the given class.
     */
    public void finishAllExcept(Class<?> activityClass) {
        if (activities == null) {
            return;
        }
        // Loops over a copy because finishActivity removes entries from the live stack; every
        // instance of the kept class survives.
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.getClass().equals(activityClass)) {
                finishActivity(a);
            }
        }
    }

    /**
     * Finishes the activities above the newest one of the given class, so it comes back on top.
     * Nothing is finished when no such activity is in the stack.
     */
    public void backTo(Class<?> activityClass) {
        if (activities == null) {
            return;
        }
        int index = -1;
        // Scanning from the top makes the newest match win. For example, with the stack [A, B, A,
        // C, D], backTo(A) finds index 2, finishes C and D, and leaves the lower A and B.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(activityClass)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // subList is a view of the stack, so it is copied before finishActivity starts removing
        // entries from beneath it.
        for (Activity a : new ArrayList<>(activities.subList(index + 1, activities.size()))) {
            finishActivity(a);
        }
    }

    public void exitApp() {
        try {
            finishAll();
        } catch (Exception e) {
        }
    }
}
