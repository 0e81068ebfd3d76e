/*
 * Returns the same ActivityStackManager object as ActivityStackManager.getInstance(), so both
 * names reach one stack.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;

/**
 * Activity 栈（同 app.ActivityStackManager）
 */
public class LiveActivityManager {
    public static ActivityStackManager getInstance() {
        return ActivityStackManager.getInstance();
    }
}
