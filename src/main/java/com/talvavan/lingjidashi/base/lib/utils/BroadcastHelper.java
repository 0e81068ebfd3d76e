/*
 * Keeps an in-process registry from each receiver to its action list, guarded by locking on the
 * map itself. A send first snapshots the matching receivers under that lock. It then posts one
 * main-thread task per receiver, which checks the registration again before calling onReceive with
 * the context from ContextProvider. The many register, unregister and send names all funnel into
 * register, unregister and sendBroadcast(Intent).
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app broadcasts: receivers register for actions, and a sent intent reaches, on the main thread,
 * every receiver registered for its action. Nothing leaves the process.
 */
public class BroadcastHelper {

    /**
     * A receiver is one key, so registering it again replaces its earlier action list instead of
     * adding to it. Delivery follows the order of each receiver's first registration.
     */
    private static final Map<BroadcastReceiver, List<String>> RECEIVERS = new LinkedHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BroadcastHelper() {
    }

    public static void register(BroadcastReceiver receiver, String... actions) {
        if (receiver == null || actions == null) {
            return;
        }
        synchronized (RECEIVERS) {
            // The varargs array is copied into a new list, so later changes to the caller's array
            // do not alter the registration. An empty array registers the receiver for no action.
            RECEIVERS.put(receiver, new ArrayList<>(Arrays.asList(actions)));
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    public static void unregister(BroadcastReceiver receiver) {
        synchronized (RECEIVERS) {
            RECEIVERS.remove(receiver);
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    /** Sends the intent under the given action. */
    public static void sendBroadcast(String action, Intent intent) {
        // A null intent becomes a new empty one. A given intent is changed in place, with its
        // action overwritten.
        Intent data = intent == null ? new Intent() : intent;
        data.setAction(action);
        sendBroadcast(data);
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    /** Delivers the intent to every receiver registered for its action. */
    public static void sendBroadcast(Intent intent) {
        final String action = intent.getAction();
        // Matching runs on a snapshot taken under the lock, so the lock is never held while
        // posting or while a receiver runs.
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (RECEIVERS) {
            for (Map.Entry<BroadcastReceiver, List<String>> entry : RECEIVERS.entrySet()) {
                if (entry.getValue().contains(action)) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            MAIN.post(() -> {
                boolean stillRegistered;
                synchronized (RECEIVERS) {
                    // Checked again when the task runs, so a receiver unregistered between the
                    // send and the delivery is skipped even though it matched.
                    stillRegistered = RECEIVERS.containsKey(receiver);
                }
                if (stillRegistered) {
                    // Every matching receiver gets the same Intent object, so changes one receiver
                    // makes to it are seen by those that run after it.
                    receiver.onReceive(ContextProvider.getContext(), intent);
                }
            });
        }
    }

    public static void send(String action) {
        sendBroadcast(action);
    }

    public static void send(String action, Intent intent) {
        sendBroadcast(action, intent);
    }

    public static void send(Intent intent) {
        sendBroadcast(intent);
    }

    public static void sendAction(String action) {
        sendBroadcast(action);
    }

    public static void sendWithAction(String action, Intent intent) {
        sendBroadcast(action, intent);
    }
}
