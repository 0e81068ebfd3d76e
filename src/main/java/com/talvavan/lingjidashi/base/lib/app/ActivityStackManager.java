/*
 * Singleton facade over ActivityStack.getSingleton(), which it fetches again on each call. Lookups
 * and finishing pass straight through to that stack. getTopActivity/getCurrentActivity and
 * findActivity/getActivity are plain aliases of each other. Two operations add logic of their own:
 * bringToFront reorders an existing instance instead of creating one, and reopenApp finishes every
 * activity and starts the package's launch entry again.
 */
package com.talvavan.lingjidashi.base.lib.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;

/**
 * 页面栈管理（栈本身见 ActivityStack）
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    private ActivityStack stack() {
        return ActivityStack.getSingleton();
    }

    public Activity getTopActivity() {
        return stack().getTopActivity();
    }

    public Activity getCurrentActivity() {
        return stack().getTopActivity();
    }

    public Activity findActivity(Class<?> activityClass) {
        return stack().findActivity(activityClass);
    }

    public Activity getActivity(Class<?> activityClass) {
        return stack().findActivity(activityClass);
    }

    public void finishActivity(Activity activity) {
        stack().finishActivity(activity);
    }

    public void finishActivity(Class<?> activityClass) {
        stack().finishActivity(activityClass);
    }

    /**
     * Brings the running activity of that class back to the front of its task, without a new
     * instance. Does nothing when none is in the stack.
     */
    public void bringToFront(Class<?> activityClass) {
        Activity activity = stack().findActivity(activityClass);
        if (activity != null) {
            // REORDER_TO_FRONT moves the existing instance up its task instead of creating a new
            // one. The intent is started from the top activity when there is one, and from the
            // found activity otherwise.
            Intent intent = new Intent(activity, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Activity top = stack().getTopActivity();
            (top != null ? top : activity).startActivity(intent);
        }
    }

    public void finishAll() {
        stack().finishAllActivities();
    }

    /**
     * 关闭所有页面并从启动页重新打开应用
     */
    public void reopenApp() {
        Activity top = stack().getTopActivity();
        // The top activity serves as the Context when there is one, and ContextHolder's Context
        // otherwise. The launch intent is read before finishAllActivities runs.
        Context context = top;
        if (context == null) {
            context = com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder.getInstance().getContext();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        stack().finishAllActivities();
        if (intent != null) {
            // NEW_TASK is needed when the Context is not an activity. CLEAR_TASK removes what is
            // left of the task, so the launch activity becomes its root. When there is no launch
            // intent, every activity is still finished but nothing is restarted.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
