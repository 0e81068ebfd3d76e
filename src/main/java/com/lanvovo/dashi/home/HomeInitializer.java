package com.lanvovo.dashi.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.talvavan.lingjidashi.base.lib.utils.push.NotificationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * State the home module shares between its screens: push notification handlers, the pending
 * dispatcher payload, the recommend tab's touch flag and the synastry switch.
 */
public class HomeInitializer {

    private static final String TAG = "HomeInitializer";

    private static volatile HomeInitializer instance;

    private static String dispatchData = "";
    private static boolean userTouch;
    private static boolean alloyPlateOpen;

    private final List<NotificationListener> handlers = new ArrayList<>();

    public static HomeInitializer getInstance() {
        if (instance == null) {
            synchronized (HomeInitializer.class) {
                if (instance == null) {
                    instance = new HomeInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the shared state exists before a tab uses it.
     */
    public static void init() {
        getInstance();
    }

    public void addHandler(NotificationListener handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    /**
     * Hands a tapped notification to every handler that takes its operation.
     */
    public void handleNotification(NotificationOperation operation, Intent intent) {
        List<NotificationListener> copy;
        synchronized (handlers) {
            copy = new ArrayList<>(handlers);
        }
        for (NotificationListener handler : copy) {
            if (handler.isJumpOperation(operation)) {
                handler.handleJumpIntent(intent);
            }
        }
    }

    /**
     * The dispatcher payload waiting to be opened on the home screen (empty when none).
     */
    public static String getDispatchData() {
        return dispatchData;
    }

    public static void setDispatchData(String data) {
        dispatchData = data == null ? "" : data;
    }

    public static void clearDispatchData(String value) {
        setDispatchData(value);
    }

    public static boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }

    /**
     * Whether the user has touched the recommend list since its last refresh started.
     */
    public static boolean isUserTouch() {
        return userTouch;
    }

    public static void onRefreshStart(boolean touched) {
        userTouch = touched;
    }

    public static boolean isAlloyPlateOpen() {
        return alloyPlateOpen;
    }

    public static void setAlloyPlateOpen(boolean open) {
        alloyPlateOpen = open;
    }

    public static void onWebLoginRequested(Activity activity) {
        Log.d(TAG, "web login requested from " + (activity == null ? "-" : activity.getClass().getSimpleName()));
    }

    public static void onWebPayRequested(Activity activity) {
        Log.d(TAG, "web pay requested from " + (activity == null ? "-" : activity.getClass().getSimpleName()));
    }
}
