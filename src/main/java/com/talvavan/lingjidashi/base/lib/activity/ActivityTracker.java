/*
 * Starts recording activities into the shared ActivityStack when the singleton is first requested,
 * by registering lifecycle callbacks on the application. It also offers read-only queries on that
 * stack. Activities created before the first getInstance or getSingleton call are never recorded.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;

import java.util.LinkedList;

public class ActivityTracker {
    private ActivityStack activityStack;
    private static final class ActivityTrackerHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }
    public static ActivityTracker getSingleton() {
        return getInstance();
    }
    private ActivityTracker () {
        // The field is set before the callbacks are registered, so a callback never sees a null
        // activityStack.
        this.getActivityStack();
        // Each created activity is pushed on top and each destroyed one is removed, which keeps
        // the stack in creation order.
        AppContextHolder.getSingleton().getApplication().registerActivityLifecycleCallbacks(new BaseMapper() {
            @Override
            public void onActivityCreated(@Nullable Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                ActivityTracker.this.activityStack.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@Nullable Activity activity) {
                super.onActivityDestroyed(activity);
                ActivityTracker.this.activityStack.removeActivity(activity);
            }
        });
    }
    public static ActivityTracker getInstance() {
        return ActivityTracker.ActivityTrackerHolder.INSTANCE;
    }

    /**
     * Resolves lazily to the ActivityStack singleton; the query methods call it first, although
     * the constructor has already set the field.
     */
    private  ActivityStack getActivityStack() {
        if (this.activityStack == null) {
            this.activityStack = ActivityStack.getSingleton();
        }

        return this.activityStack;
    }

    public Activity getTopActivity() {
        this.getActivityStack();
        return this.activityStack.getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getLastActivity() {
        this.getActivityStack();
        return this.activityStack.getLastActivity();
    }

    public Activity findActivity(Class<?> activityClass) {
        this.getActivityStack();
        return this.activityStack.findActivity(activityClass);
    }

    public LinkedList<Activity> getActivities() {
        // Returns a copy of the stack; if no activity has been created yet, the stack is null and
        // the LinkedList copy throws NullPointerException.
        return new LinkedList<>(this.activityStack.getActivities());
    }
}
