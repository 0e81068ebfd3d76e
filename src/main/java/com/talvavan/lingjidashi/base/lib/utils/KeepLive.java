/*
 * Builds keep-alive notifications and hands them to ForegroundNotificationService by intent. A
 * caller makes a KeepLiveItem with KeepLiveNotifier.builder(). KeepLiveManager.postNotification
 * then stores the item in the manager's notifier under its id and starts the service with that id.
 * buildNotification turns an item into a Notification, creating its channel on Android O and
 * later. removeNotification asks the service to stop one id and publishes a RemoveState, which
 * observeRemoval filters by id. The notifier's map is the shared state: isKeepLiveRunning reads
 * it, and the notifier's own cancel methods clear entries and cancel through
 * NotificationManagerCompat.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.notification.BaseNotification;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationImportance;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;
import com.talvavan.lingjidashi.base.lib.utils.notification.service.ForegroundNotificationService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Keep-alive notifications: an ongoing notification (the FM or live player) posted as the
 * foreground notification of ForegroundNotificationService, so the process keeps running while it
 * shows. Observers hear when a notification is removed and why.
 */
public final class KeepLive {

    private KeepLive() {
    }

    /** The small status bar icon of a notification. */
    public static class SmallIcon {
        /**
         * A drawable resource id, passed to setSmallIcon when the notification is built.
         */
        private final int resId;

        public SmallIcon(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /** What a tap on the notification does: runs an action with its content. */
    public static class ClickIntent {
        private final PendingIntent pendingIntent;

        private ClickIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
        }

        public static ClickIntent create(Context context, String action, String content) {
            // The PendingIntent is made once here and reused every time a notification is built
            // from this item.
            return new ClickIntent(NotificationIntentUtils.getJumpPendingIntent(context, action, content));
        }

        public PendingIntent getPendingIntent() {
            return pendingIntent;
        }
    }

    public static class Notice {

        /** Title, text, icon and the custom views of a notification. */
        public static class Content {
            private final CharSequence title;
            private final CharSequence text;
            /**
             * Only the icon can change after construction, so one Content can be shown again with
             * a different small icon.
             */
            private SmallIcon icon;
            /**
             * When set, it supplies both the normal and the expanded RemoteViews in
             * buildNotification.
             */
            private final BaseNotification customViews;

            public Content(CharSequence title, CharSequence text, SmallIcon icon, BaseNotification customViews) {
                this.title = title;
                this.text = text;
                this.icon = icon;
                this.customViews = customViews;
            }

            public void setIcon(SmallIcon icon) {
                this.icon = icon;
            }
        }
    }

    public static class Removal {

        /** One removal of a notification: whether it is gone and why (null when cancelled by code). */
        public static class RemoveState {
            /**
             * This id is compared against the one given to observeRemoval, and only events for
             * that id pass.
             */
            private final int notificationId;
            private final boolean removed;
            private final NotificationRemoveType removeType;

            /**
             * In this file only removeNotification creates one, and it always sets removed to
             * true.
             */
            RemoveState(int notificationId, boolean removed, NotificationRemoveType removeType) {
                this.notificationId = notificationId;
                this.removed = removed;
                this.removeType = removeType;
            }

            public boolean isRemoved() {
                return removed;
            }

            public NotificationRemoveType getRemoveType() {
                return removeType;
            }
        }
    }

    /** One notification to post, made by KeepLiveNotifier.builder(). */
    public static class KeepLiveItem {
        /**
         * This is the key in the notifier's map and the id sent to the service. It stays 0 if
         * never set, and posting another item with the same id replaces the earlier one.
         */
        private int id;
        private String channelId;
        private String title;
        /**
         * LOW unless set. Its getValue() becomes the channel importance on Android O and later.
         */
        private NotificationImportance importance = NotificationImportance.LOW;
        private Notice.Content content;
        private ClickIntent clickIntent;
        private boolean ongoing;
        private boolean autoCancel;
        private boolean silent;
        private boolean onlyAlertOnce;
        /**
         * showWhen starts true, the other flags start false, and channelId, title, content and
         * clickIntent stay null until set.
         */
        private boolean showWhen = true;

        public int getNotificationId() {
            return id;
        }
    }

    /** The notifications now posted, by id. */
    public static class KeepLiveNotifier {
        /**
         * Ordered by each id's first post. Every access below takes the notifier's own monitor.
         */
        private final Map<Integer, KeepLiveItem> items = new LinkedHashMap<>();

        public static Builder builder() {
            return new Builder();
        }

        synchronized void put(KeepLiveItem item) {
            items.put(item.id, item);
        }

        public synchronized KeepLiveItem findItem(int id) {
            return items.get(id);
        }

        synchronized boolean isEmpty() {
            return items.isEmpty();
        }

        /** Takes the notification down and forgets it. */
        public void cancelNotification(int id) {
            // Only the map change is locked, and the system cancel runs after the lock is
            // released.
            synchronized (this) {
                items.remove(id);
            }
            NotificationManagerCompat.from(ContextProvider.getContext()).cancel(id);
        }

        /** Takes every notification down. */
        public void stopAll() {
            ArrayList<Integer> ids;
            synchronized (this) {
                // The ids are copied under the lock and then cancelled one by one, so no lock is
                // held across system calls and cancelNotification can take the lock again.
                ids = new ArrayList<>(items.keySet());
            }
            for (int id : ids) {
                cancelNotification(id);
            }
        }

        public static class Builder {
            /**
             * The builder writes straight into one item, and build() returns that same object.
             * Setting a field after build, or building twice, therefore changes the item already
             * handed out.
             */
            private final KeepLiveItem item = new KeepLiveItem();

            public Builder setId(int id) {
                item.id = id;
                return this;
            }

            public Builder setChannelId(String channelId) {
                item.channelId = channelId;
                return this;
            }

            /** The channel's name as the system settings show it. */
            public Builder setTitle(String title) {
                item.title = title;
                return this;
            }

            public Builder setImportance(NotificationImportance importance) {
                item.importance = importance;
                return this;
            }

            public Builder setContent(Notice.Content content) {
                item.content = content;
                return this;
            }

            public Builder setClickIntent(ClickIntent clickIntent) {
                item.clickIntent = clickIntent;
                return this;
            }

            public Builder setOngoing(boolean ongoing) {
                item.ongoing = ongoing;
                return this;
            }

            public Builder setAutoCancel(boolean autoCancel) {
                item.autoCancel = autoCancel;
                return this;
            }

            public Builder setSilent(boolean silent) {
                item.silent = silent;
                return this;
            }

            public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
                item.onlyAlertOnce = onlyAlertOnce;
                return this;
            }

            /** Whether the notification shows its time. */
            public Builder setShowWhen(boolean showWhen) {
                item.showWhen = showWhen;
                return this;
            }

            public KeepLiveItem build() {
                return item;
            }
        }
    }

    public static class KeepLiveManager {
        /**
         * Being volatile, the field lets the double-checked locking in getInstance hand out only a
         * fully built manager.
         */
        private static volatile KeepLiveManager instance;

        private final KeepLiveNotifier notifier = new KeepLiveNotifier();
        /**
         * A PublishSubject replays nothing, so an observer hears only removals published after it
         * subscribes.
         */
        private final PublishSubject<Removal.RemoveState> removals = PublishSubject.create();

        private KeepLiveManager() {
        }

        public static KeepLiveManager getInstance() {
            if (instance == null) {
                synchronized (KeepLiveManager.class) {
                    if (instance == null) {
                        instance = new KeepLiveManager();
                    }
                }
            }
            return instance;
        }

        public KeepLiveNotifier getNotifier() {
            return notifier;
        }

        /** The removals of the notification with this id, as they happen. */
        public Observable<Removal.RemoveState> observeRemoval(final int notificationId) {
            // Each call returns a filtered view of the one shared stream, and events for other ids
            // are dropped.
            return removals.filter(state -> state.notificationId == notificationId);
        }

        /** Whether the user lets the app show notifications. */
        public boolean isNotificationEnabled() {
            return NotificationManagerCompat.from(ContextProvider.getContext()).areNotificationsEnabled();
        }

        /** Whether a keep-alive notification is showing. */
        public boolean isKeepLiveRunning() {
            return !notifier.isEmpty();
        }

        /** Posts the notification as the foreground notification of the keep-alive service. */
        public void postNotification(KeepLiveItem item) {
            // The item is stored before the service is started, so findItem already returns it by
            // the time the intent is sent.
            notifier.put(item);
            sendToService("action_start_keep_live", item.id);
        }

        /** Takes the notification down, telling its observers why. */
        public void removeNotification(int notificationId, NotificationRemoveType type) {
            sendToService("action_stop_keep_live", notificationId);
            // The event is published right after the stop request is handed to the system, without
            // waiting for the service to act on it.
            removals.onNext(new Removal.RemoveState(notificationId, true, type));
        }

        /** Takes the notification down without a reason. */
        public void cancelNotification(int notificationId) {
            // A null removeType marks a cancel made by code instead of one with a stated cause.
            removeNotification(notificationId, null);
        }

        /** Takes every keep-alive notification down and lets the service leave the foreground. */
        public void stopKeepLive() {
            // Sends the stop-all action with 0 in the id extra. Unlike removeNotification, it
            // publishes no RemoveState and leaves the notifier's map as it is.
            sendToService("action_stop_all_keep_live", 0);
        }

        public Notification buildNotification(KeepLiveItem item) {
            Context context = ContextProvider.getContext();
            // Channels exist only from Android O on. A channel's sound is fixed when the channel
            // is first created for its id, so the silent setting takes hold only on that first
            // creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(item.channelId, item.title, item.importance.getValue());
                if (item.silent) {
                    // A null sound silences the whole channel, in addition to setSilent on each
                    // notification.
                    channel.setSound(null, null);
                }
                manager.createNotificationChannel(channel);
            }
            // Before Android O the channel id has no effect, and the item's importance is applied
            // only through the channel above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, item.channelId)
                    .setOngoing(item.ongoing)
                    .setAutoCancel(item.autoCancel)
                    .setSilent(item.silent)
                    .setOnlyAlertOnce(item.onlyAlertOnce)
                    .setShowWhen(item.showWhen);
            Notice.Content content = item.content;
            // With no content, no title, text or small icon is set on the builder.
            if (content != null) {
                builder.setContentTitle(content.title).setContentText(content.text);
                if (content.icon != null) {
                    builder.setSmallIcon(content.icon.getResId());
                }
                if (content.customViews != null) {
                    // Both the normal and the expanded layout come from the same BaseNotification
                    // object.
                    builder.setCustomContentView(content.customViews.getContentView())
                            .setCustomBigContentView(content.customViews.getBigContentView());
                }
            }
            if (item.clickIntent != null) {
                builder.setContentIntent(item.clickIntent.getPendingIntent());
            }
            return builder.build();
        }

        private void sendToService(String action, int notificationId) {
            Context context = ContextProvider.getContext();
            Intent intent = new Intent(context, ForegroundNotificationService.class);
            intent.setAction(action);
            intent.putExtra("extra_notification_id", notificationId);
            // Only the start action uses startForegroundService on Android O and later, which
            // requires the service to call startForeground soon after. The stop actions use plain
            // startService.
            if ("action_start_keep_live".equals(action) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
