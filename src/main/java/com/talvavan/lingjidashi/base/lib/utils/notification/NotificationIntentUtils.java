package com.talvavan.lingjidashi.base.lib.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pending intents of notification taps, all delivered to NotificationClickReceiver.
 */
public class NotificationIntentUtils {
    public static final String EXTRA_OPERATION = "extra_notification_operation";
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_CONTENT = "key_content";

    /** Each jump gets its own request code so that two buttons never share one pending intent. */
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger(1000);

    private NotificationIntentUtils() {
    }

    /**
     * A tap that runs the action with its content (a scheme code and its JSON).
     */
    public static PendingIntent getJumpPendingIntent(Context context, String action, String content) {
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra(EXTRA_OPERATION, NotificationOperation.JUMP.name());
        intent.putExtra(KEY_ACTION, action);
        intent.putExtra(KEY_CONTENT, content);
        return PendingIntent.getBroadcast(context, REQUEST_CODES.incrementAndGet(), intent, flags());
    }

    /**
     * A tap on the close icon of the notification with this id.
     */
    public static PendingIntent getClosePendingIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra(EXTRA_OPERATION, NotificationOperation.CLOSE.name());
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return PendingIntent.getBroadcast(context, notificationId, intent, flags());
    }

    private static int flags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
