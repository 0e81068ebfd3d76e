/*
 * Runs as a sticky started service that turns start and stop intents into foreground notification
 * changes. Each onStartCommand passes its intent to a dispatcher, which offers it to three
 * handlers in order and runs each one whose action string matches. Starting looks up the
 * KeepLiveItem for the id extra in the KeepLiveManager notifier, builds its notification and moves
 * the service to the foreground. Stopping leaves the foreground and cancels one notification or
 * all of them. Binding returns a plain Binder with no methods.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveItem;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager;

import java.util.ArrayList;

public class ForegroundNotificationService extends Service {
    /**
     * The handlers are inner classes because they call startForeground, stopForeground and
     * stopSelf on this service.
     */
    private final IntentDispatcher dispatcher = new IntentDispatcher();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dispatcher.dispatch(intent);
        // START_STICKY lets the system recreate the service after it is killed, and that restart
        // may deliver a null intent, which dispatch ignores.
        return START_STICKY;
    }

    private class StartKeepLiveHandler implements ActionHandler {

        @Override
        public boolean matches(Intent intent) {
            return "action_start_keep_live".equals(intent.getAction());
        }

        @Override
        public void handle(Intent intent) {
            // Zero is also the default for a missing extra, so an intent without an id stops the
            // service instead of starting it in the foreground.
            int nid = intent.getIntExtra("extra_notification_id", 0);
            if (nid != 0) {
                KeepLiveItem item = KeepLiveManager.getInstance().getNotifier().findItem(nid);
                // An id with no matching item is ignored, and the service keeps running in the
                // background.
                if (item != null) {
                    Notification notification = KeepLiveManager.getInstance().buildNotification(item);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(item.getNotificationId(), notification);
                    } else {
                        startForeground(item.getNotificationId(), notification);
                    }
                }
            } else {
                stopSelf();
            }
        }
    }

    private class StopKeepLiveHandler implements ActionHandler {

        @Override
        public boolean matches(Intent intent) {
            return "action_stop_keep_live".equals(intent.getAction());
        }

        @Override
        public void handle(Intent intent) {
            int nid = intent.getIntExtra("extra_notification_id", 0);
            // Without an id nothing happens, not even stopForeground.
            if (nid != 0) {
                stopForeground(true);
                KeepLiveManager.getInstance().getNotifier().cancelNotification(nid);
            }
        }
    }

    private class StopAllKeepLiveHandler implements ActionHandler {

        @Override
        public boolean matches(Intent intent) {
            return "action_stop_all_keep_live".equals(intent.getAction());
        }

        @Override
        public void handle(Intent intent) {
            // Needs no id; the true argument also removes the foreground notification.
            stopForeground(true);
            KeepLiveManager.getInstance().getNotifier().stopAll();
        }
    }

    /** Handles one kind of intent action sent to the service. */
    private interface ActionHandler {
        boolean matches(Intent intent);

        void handle(Intent intent);
    }

    private class IntentDispatcher {
        private ArrayList<ActionHandler> handlers = new ArrayList<>();

        public IntentDispatcher() {
            handlers.add(new StartKeepLiveHandler());
            handlers.add(new StopKeepLiveHandler());
            handlers.add(new StopAllKeepLiveHandler());
        }

        public void dispatch(Intent intent) {
            if (intent == null) {
                return;
            }
            // The three action strings differ, so at most one handler matches a given intent.
            for (ActionHandler handler : handlers) {
                if (handler.matches(intent)) {
                    handler.handle(intent);
                }
            }
        }
    }
}
